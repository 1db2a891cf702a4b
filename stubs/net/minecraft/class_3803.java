// Stand-in for Minecraft's GrindstoneScreenHandler: two inputs, then the player's slots.
package net.minecraft;

public class class_3803 extends class_1703 {
    public class_3803(int syncId, class_1661 playerInventory, class_3914 context) {
        super(context, new class_1277(2));
        addSlots(inputs, playerInventory);
    }
}
