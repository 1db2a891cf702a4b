// Stand-in for Minecraft's AnvilScreenHandler: a forging screen with two inputs.
package net.minecraft;

public class class_1706 extends class_4861 {
    public class_1706(int syncId, class_1661 playerInventory, class_3914 context) {
        super(playerInventory, context, 2);
    }
}
