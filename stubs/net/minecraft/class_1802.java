// Stand-in for Minecraft's Items: the container items the mod knows, a shulker box and two plain
// items, each also found by its id in BY_ID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1802 {
    /**
     * BY_ID has no counterpart in Minecraft's Items, which registers each item in the game's item
     * registry under a namespaced id.
     */
    public static final Map<String, class_1792> BY_ID = new LinkedHashMap<>();
    public static final class_1792 field_8465 = add(new class_1792("crafting_table"));
    public static final class_1792 field_8782 = add(new class_1792("anvil"));
    public static final class_1792 field_8750 = add(new class_1792("chipped_anvil"));
    public static final class_1792 field_8427 = add(new class_1792("damaged_anvil"));
    public static final class_1792 field_16311 = add(new class_1792("grindstone"));
    public static final class_1792 field_16308 = add(new class_1792("smithing_table"));
    public static final class_1792 field_16305 = add(new class_1792("stonecutter"));
    public static final class_1792 field_8772 = add(new class_1792("loom"));
    public static final class_1792 field_16313 = add(new class_1792("cartography_table"));
    public static final class_1792 field_8466 = add(new class_1792("ender_chest"));
    public static final class_1792 SHULKER_BOX = add(new class_1747("shulker_box", new class_2480()));
    public static final class_1792 STONE = add(new class_1792("stone"));
    public static final class_1792 STONE_BUTTON = add(new class_1792("stone_button"));

    private static class_1792 add(class_1792 item) {
        BY_ID.put(item.id, item);
        return item;
    }
}
