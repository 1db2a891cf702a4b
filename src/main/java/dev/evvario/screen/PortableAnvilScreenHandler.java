/*
 * Anvil handler opened from an item, with the distance check replaced by true. On close it hands
 * field_22480 to method_7607 and queues a resync of field_7498 on the server executor. Each time
 * method_24923 runs, it plays a sound and, outside creative, has a 12% chance to replace the anvil
 * in the stored hand with the next worse one.
 */
package dev.evvario.screen;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;

public class PortableAnvilScreenHandler extends class_1706 {
    /**
     * The hand whose stack degradeAnvil reads and replaces. ContainersPlus passes
     * class_1268.field_5808 when the anvil was opened from a slot.
     */
    private final class_1268 hand;

    public PortableAnvilScreenHandler(int syncId, class_1661 inventory, class_3914 context, class_1268 hand) {
        super(syncId, inventory, context);
        this.hand = hand;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true; // Always allow, since it's in hand
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Runs after super's handling, in the same order the other portable handlers use with
        // their own inventories.
        method_7607(player, this.field_22480);
        if (player instanceof class_3222 serverPlayer) {
            // The other portable handlers call method_37420 inline. This one instead queues
            // method_37422 and method_34252 on field_7498, plus method_5431 on the inventory, to
            // run later on the executor from method_51469().method_8503().
            serverPlayer.method_51469().method_8503().execute(() -> {
                serverPlayer.field_7498.method_37422();
                serverPlayer.field_7498.method_34252();
                serverPlayer.method_31548().method_5431();
            });
        }
    }

    @Override
    protected void method_24923(class_1657 player, class_1799 stack) {
        super.method_24923(player, stack);

        // Play anvil use sound
        player.method_73183().method_8396(
            null,
            player.method_24515(),
            class_3417.field_14559,
            class_3419.field_15245,
            1.0f,
            1.0f
        );
        
        // 12% chance to degrade anvil in hand (when not in creative mode)
        if (!player.method_31549().field_7477 && player.method_59922().method_43057() < 0.12f) {
            // A roll below 0.12 degrades the anvil: 0.05 degrades it, 0.5 does not. Players with
            // method_31549().field_7477 set never reach this call.
            this.degradeAnvil(player);
        }
    }
    
    /**
     * Degrades the anvil in the player's hand.
     * Progression: Anvil -> Chipped Anvil -> Damaged Anvil -> destroyed (empty)
     */
    private void degradeAnvil(class_1657 player) {
        // Reads the stored hand, not the item that opened the screen. If that hand holds an
        // unlisted item, the final else leaves it untouched.
        class_1799 currentAnvil = player.method_5998(this.hand);
        class_1799 nextAnvilState;
        
        if (currentAnvil.method_31574(class_1802.field_8782)) {
            nextAnvilState = new class_1799(class_1802.field_8750);
        } else if (currentAnvil.method_31574(class_1802.field_8750)) {
            nextAnvilState = new class_1799(class_1802.field_8427);
        } else if (currentAnvil.method_31574(class_1802.field_8427)) {
            // The last stage becomes the empty stack, and the breaking sound plays only in this
            // stage.
            nextAnvilState = class_1799.field_8037;
            
            // Play breaking sound when anvil is destroyed
            player.method_73183().method_8396(
                null,
                player.method_24515(),
                class_3417.field_14665,
                class_3419.field_15245,
                1.0f,
                1.0f
            );
        } else {
            // Not an anvil item that can be degraded
            return;
        }
        
        // method_6122 replaces the whole stack in that hand with the new one.
        player.method_6122(this.hand, nextAnvilState);
    }
}
