// Stand-in for Minecraft's PlayerScreenHandler: the player's own screen over the 36 slots.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(class_3914.field_17304, inventory);
        addSlots(inventory);
    }
}
