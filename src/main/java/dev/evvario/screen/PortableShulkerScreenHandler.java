/*
 * Screen over a 27-slot copy of a box stack, tied by object identity to the stack it came from.
 * Clicks that would move that stack are refused, and method_7597 stays true only while the same
 * object is where it should be. On close the slots are written into the stack's field_49622
 * component, and the stack goes back through the hand or the source slot.
 */
package dev.evvario.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class PortableShulkerScreenHandler extends class_1733 {
    private final class_1799 shulkerStack;
    private final @Nullable class_1268 hand;
    private final @Nullable class_1735 sourceSlot;
    private final class_1263 inventory;

    /**
     * Fallback with an empty 27-slot inventory, the empty stack and no hand or slot. Its close
     * stops at the method_7960 check, so nothing is written.
     */
    public PortableShulkerScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(27), class_1799.field_8037, null, null);
    }

    public PortableShulkerScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_1799 shulkerStack, @Nullable class_1268 hand, @Nullable class_1735 sourceSlot) {
        super(syncId, playerInventory, inventory);
        this.inventory = inventory;
        this.shulkerStack = shulkerStack;
        this.hand = hand;
        this.sourceSlot = sourceSlot;
    }

    // Prevents moving the opened shulker box stack itself
    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Refuses a field_7791 swap with the hotbar slot, or the off hand (button 40), that holds
        // the opened box, whether it was opened from a hand or from that slot.
        if (actionType == class_1713.field_7791 && player.method_31548().method_5438(button) == shulkerStack)
            return;

        if (slotIndex >= 0 && slotIndex < field_7761.size()) {
            class_1735 slot = field_7761.get(slotIndex);
            // Refuses any click on a player-inventory slot that holds the very same stack object,
            // so the open box cannot be picked up or moved.
            if (slot.field_7871 == player.method_31548() && slot.method_7677() == shulkerStack)
                return;
        }

        super.method_7593(slotIndex, button, actionType, player);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (this.hand != null) {
            // Compares by identity: any other stack in that hand ends validity, even one of the
            // same item.
            return player.method_5998(this.hand) == shulkerStack;
        }

        // Without a hand, the box may sit anywhere in the player inventory (method_7379) or in any
        // method_7274 slot, each checked by identity.
        if (player.method_31548().method_7379(shulkerStack))
            return true;

        class_1263 enderChest = player.method_7274();
        for (int i = 0; i < enderChest.method_5439(); i++) {
            if (enderChest.method_5438(i) == shulkerStack)
                return true;
        }
        return false;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);

        if (player.method_73183().method_8608() || shulkerStack.method_7960())
            return;

        player.method_73183().method_8396(
            null,
            player.method_24515(),
            class_3417.field_14751,
            class_3419.field_15245,
            0.5f,
            player.method_73183().field_9229.method_43057() * 0.1f + 0.9f
        );

        // Copies exactly slots 0 to 26, so the inventory needs at least 27 slots. The component
        // built by method_57493 replaces field_49622 on the original stack object.
        class_2371<class_1799> currentItems = class_2371.method_10213(27, class_1799.field_8037);

        for (int i = 0; i < 27; i++) {
            currentItems.set(i, inventory.method_5438(i));
        }

        class_9288 newComponent = class_9288.method_57493(currentItems);
        shulkerStack.method_57379(class_9334.field_49622, newComponent);

        // The hand takes priority over sourceSlot; with neither, the stack is only updated in
        // place.
        if (this.hand != null) {
            player.method_6122(this.hand, shulkerStack);
        } else if (this.sourceSlot != null) {
            this.sourceSlot.method_53512(shulkerStack);
        }
    }
}
