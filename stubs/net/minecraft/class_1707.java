// Stand-in for Minecraft's GenericContainerScreenHandler: a 9x3 inventory's slots, then the player's.
package net.minecraft;

public class class_1707 extends class_1703 {
    private class_1707(class_1661 playerInventory, class_1263 inventory) {
        super(class_3914.field_17304, inventory);
        addSlots(inventory, playerInventory);
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(playerInventory, inventory);
    }
}
