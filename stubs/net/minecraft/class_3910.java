// Stand-in for Minecraft's CartographyTableScreenHandler: a map and a paper slot, then the player's.
package net.minecraft;

public class class_3910 extends class_1703 {
    public final class_1263 field_17293 = inputs;

    public class_3910(int syncId, class_1661 playerInventory, class_3914 context) {
        super(context, new class_1277(2));
        addSlots(inputs, playerInventory);
    }
}
