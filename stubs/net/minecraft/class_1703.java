// Stand-in for Minecraft's ScreenHandler: its slots, the cursor, PICKUP and SWAP clicks, and on close
// handing its inputs back to the player through its context.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 field_29205 = class_1799.field_8037;
    protected final class_3914 context;
    protected final class_1263 inputs;

    protected class_1703(class_3914 context, class_1263 inputs) {
        this.context = context;
        this.inputs = inputs;
    }

    /** Adds a slot for every index of each inventory, in order. */
    protected void addSlots(class_1263... inventories) {
        for (class_1263 inventory : inventories)
            for (int i = 0; i < inventory.method_5439(); i++)
                field_7761.add(new class_1735(inventory, i));
    }

    public class_1799 getCursorStack() { return field_29205; }

    public void method_34254(class_1799 stack) { field_29205 = stack; }

    public void method_34252() {}

    public void method_37420() {}

    public void method_37422() {}

    public boolean method_7597(class_1657 player) { return true; }

    public void method_7609(class_1263 inventory) {}

    /** Called when a click takes a stack out of a slot. */
    protected void onTake(class_1735 slot, class_1657 player, class_1799 stack) {}

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size())
            return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 taken = slot.method_7677();
        if (actionType == class_1713.field_7790) {
            slot.method_53512(field_29205);
            field_29205 = taken;
        } else {
            slot.method_53512(player.method_31548().method_5438(button));
            player.method_31548().method_5447(button, taken);
        }
        if (!taken.method_7960())
            onTake(slot, player, taken);
        method_7609(slot.field_7871);
    }

    public void method_7595(class_1657 player) {
        context.method_17393((world, pos) -> method_7607(player, inputs));
    }

    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            player.method_31548().insert(inventory.method_5438(i));
            inventory.method_5447(i, class_1799.field_8037);
        }
    }
}
