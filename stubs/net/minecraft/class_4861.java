// Stand-in for Minecraft's ForgingScreenHandler: inputs, a result slot that shows a copy of the first
// input, then the player's slots. Taking the result calls method_24923, which clears the inputs.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    public final class_1263 field_22480 = inputs;
    private final class_1263 result = new class_1277(1);

    protected class_4861(class_1661 playerInventory, class_3914 context, int inputCount) {
        super(context, new class_1277(inputCount));
        addSlots(inputs, result, playerInventory);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 first = field_22480.method_5438(0);
        result.method_5447(0, first.method_7960() ? class_1799.field_8037 : new class_1799(first.method_7909()));
    }

    @Override
    protected void onTake(class_1735 slot, class_1657 player, class_1799 stack) {
        if (slot.field_7871 == result)
            method_24923(player, stack);
    }

    protected void method_24923(class_1657 player, class_1799 stack) {
        for (int i = 0; i < field_22480.method_5439(); i++)
            field_22480.method_5447(i, class_1799.field_8037);
    }
}
