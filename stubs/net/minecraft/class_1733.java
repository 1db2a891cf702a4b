// Stand-in for Minecraft's ShulkerBoxScreenHandler: the box's slots, then the player's.
package net.minecraft;

public class class_1733 extends class_1703 {
    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3914.field_17304, inventory);
        addSlots(inventory, playerInventory);
    }
}
