// Stand-in for Minecraft's StonecutterScreenHandler: one input, then the player's slots.
package net.minecraft;

public class class_3971 extends class_1703 {
    public final class_1263 field_17629 = inputs;

    public class_3971(int syncId, class_1661 playerInventory, class_3914 context) {
        super(context, new class_1277(1));
        addSlots(inputs, playerInventory);
    }
}
