// Stand-in for Minecraft's SmithingScreenHandler: a forging screen with template, base and addition.
package net.minecraft;

public class class_4862 extends class_4861 {
    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        super(playerInventory, context, 3);
    }
}
