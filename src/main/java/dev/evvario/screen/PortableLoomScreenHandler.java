/*
 * Loom handler opened from an item with the player-following context, whose method_7597 returns
 * true unconditionally. Close runs super and passes the inventory of the slot from method_17428 to
 * method_7607. Then, for a class_3222 when method_8608 is false, it calls method_37420 on
 * field_7498 and method_5431 on the inventory.
 */
package dev.evvario.screen;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1726;
import net.minecraft.class_3222;
import net.minecraft.class_3914;

public class PortableLoomScreenHandler extends class_1726 {

    public PortableLoomScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(syncId, playerInventory, context);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true; // Always allow, since it's in hand
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, method_17428().field_7871);
        if (player.method_73183().method_8608() || !(player instanceof class_3222 serverPlayer))
            return;

        serverPlayer.field_7498.method_37420();
        player.method_31548().method_5431();
    }
}
