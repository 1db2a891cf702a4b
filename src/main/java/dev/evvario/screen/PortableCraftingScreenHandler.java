/*
 * Crafting handler that ContainersPlus opens with class_3914.field_17304 as its context.
 * method_7609 ignores its argument and, when the player's world is a class_3218, runs method_17399
 * over field_52559 and field_52560. Close passes field_52559 to method_7607, then calls
 * method_37420 and method_5431 when method_8608 is false.
 */
package dev.evvario.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1714;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3914;

public class PortableCraftingScreenHandler extends class_1714 {
    /**
     * Kept from the inventory's field_7546 at construction, since method_7609 receives no player.
     */
    private final class_1657 player;

    public PortableCraftingScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(syncId, playerInventory, context);
        this.player = playerInventory.field_7546;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public void method_7609(class_1263 inventory) {
        // In a world that is not a class_3218, method_7609 does nothing; the final argument of
        // method_17399 is null.
        if (this.player.method_73183() instanceof class_3218 serverWorld) {
            method_17399(this, serverWorld, this.player, this.field_52559, this.field_52560, null);
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);

        method_7607(player, field_52559);
        if (player.method_73183().method_8608() || !(player instanceof class_3222 serverPlayer))
            return;

        serverPlayer.field_7498.method_37420();
        player.method_31548().method_5431();
    }
}
