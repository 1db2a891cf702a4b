// Stand-in for Minecraft's LoomScreenHandler: banner, dye and pattern slots, then the player's.
package net.minecraft;

public class class_1726 extends class_1703 {
    public class_1726(int syncId, class_1661 playerInventory, class_3914 context) {
        super(context, new class_1277(3));
        addSlots(inputs, playerInventory);
    }

    public class_1735 method_17428() { return field_7761.get(0); }
}
