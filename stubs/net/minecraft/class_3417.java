// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, by id.
package net.minecraft;

public class class_3417 {
    public static final String field_14952 = "block.ender_chest.open";
    public static final String field_14825 = "block.shulker_box.open";
    public static final String field_14751 = "block.shulker_box.close";
    public static final String field_14559 = "block.anvil.use";
    public static final String field_14665 = "block.anvil.destroy";
}
