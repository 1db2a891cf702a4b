// Stand-in for Minecraft's PlayerInventory: 36 slots, the selected one held in the main hand, and
// index 40 for the off hand.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selected;
    private class_1799 offHand = class_1799.field_8037;

    public class_1661(class_1657 player) {
        super(36);
        field_7546 = player;
    }

    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++)
            if (method_5438(i) == stack)
                return true;
        return false;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 40 ? offHand : super.method_5438(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 40)
            offHand = stack;
        else
            super.method_5447(slot, stack);
    }

    /** Puts the stack into the first empty slot; a full inventory loses it. */
    public void insert(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++)
            if (method_5438(i).method_7960()) {
                method_5447(i, stack);
                return;
            }
    }
}
