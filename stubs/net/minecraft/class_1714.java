// Stand-in for Minecraft's CraftingScreenHandler: a 3x3 grid, the result, then the player's slots.
// method_17399 looks the grid up in the shapeless recipes this stand-in knows.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class class_1714 extends class_1703 {
    private static final Map<List<class_1792>, class_1792> RECIPES = Map.of(List.of(class_1802.STONE), class_1802.STONE_BUTTON);
    public final class_1263 field_52559 = inputs;
    public final class_1263 field_52560 = new class_1277(1);

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(context, new class_1277(9));
        addSlots(inputs, field_52560, playerInventory);
    }

    public static void method_17399(class_1703 handler, class_3218 world, class_1657 player, class_1263 grid, class_1263 result, Object recipe) {
        List<class_1792> items = new ArrayList<>();
        for (int i = 0; i < grid.method_5439(); i++)
            if (!grid.method_5438(i).method_7960())
                items.add(grid.method_5438(i).method_7909());
        items.sort(Comparator.comparing(item -> item.id));
        class_1792 output = RECIPES.get(items);
        result.method_5447(0, output == null ? class_1799.field_8037 : new class_1799(output));
    }
}
