/*
 * Opens container screens straight from items. A use-item callback and ScreenHandlerMixin's
 * slot-click hook both pass a stack to openContainer. openContainer checks the stack against a
 * fixed item list and opens the matching Portable*ScreenHandler, a class_1707 screen over the
 * method_7274 inventory, or a 27-slot screen for stacks whose block is a class_2480. Before a
 * screen opens, the player's current screen is reset and the ClosePacketSkipper flag is raised, so
 * any method_7346 call on the player meanwhile goes through ServerPlayerEntityMixin; the flag is
 * lowered afterwards. isValidContainerItem has to accept the same items the branches handle.
 */
package dev.evvario;

import dev.evvario.interfaces.ClosePacketSkipper;
import dev.evvario.screen.PortableAnvilScreenHandler;
import dev.evvario.screen.PortableCartographyTableScreenHandler;
import dev.evvario.screen.PortableCraftingScreenHandler;
import dev.evvario.screen.PortableGrindstoneScreenHandler;
import dev.evvario.screen.PortableLoomScreenHandler;
import dev.evvario.screen.PortableShulkerScreenHandler;
import dev.evvario.screen.PortableSmithingScreenHandler;
import dev.evvario.screen.PortableStonecutterScreenHandler;

import java.util.Optional;
import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2480;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_747;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainersPlus implements ModInitializer {
    public static final String MOD_ID = "containersplus";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The stack comes from the hand that was used, and that hand goes with it. A box opened
        // this way is written back to that hand on close, and the anvil degrades that hand's
        // stack.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            
            if (openContainer(player, world, stack, hand, null)) {
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });
    }

    /**
     * Shared entry for both callers. Item use passes a hand and a null sourceSlot; slot clicks
     * pass a null hand and the clicked slot, and the box handler writes back through whichever it
     * got. Returns true only when a screen was opened.
     */
    public static boolean openContainer(class_1657 player, class_1937 world, class_1799 stack, @Nullable class_1268 hand, @Nullable class_1735 sourceSlot) {
        // The method does anything only when method_8608() is false and the player is a
        // class_3222. The casts to ClosePacketSkipper below depend on ServerPlayerEntityMixin
        // adding that interface to class_3222. In every other case it returns false without side
        // effects.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            // This check runs before the previous screen is touched, so an unlisted item leaves
            // the open screen as it was.
            if (!isValidContainerItem(stack))
                return false;

            // For a slot click this is the screen whose slot was clicked. Its held stack is set to
            // the empty stack with method_34254 and method_34252 runs on it. Then the skip flag is
            // raised until the new screen is open.
            class_1703 previousScreen = serverPlayer.field_7512;
            previousScreen.method_34254(class_1799.field_8037);
            previousScreen.method_34252();
            ((ClosePacketSkipper) serverPlayer).setSkipClosePacket(true);

            boolean opened = false;

            // Context built from the player's world and block position. Both are read again at
            // each method_17395 call, so the context follows the player as they move, and
            // Optional.of makes the result present for any non-null getter value. The grindstone,
            // smithing, stonecutter, loom and cartography handlers get this context; crafting and
            // anvil get class_3914.field_17304.
            class_3914 playerContext = new class_3914() {
                @Override
                public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) {
                    return Optional.of(getter.apply(player.method_73183(), player.method_24515()));
                }
            };

            // Only the first matching branch runs. Each branch gives method_17355 a class_747
            // whose lambda builds the handler from the sync id and inventory it is given, with a
            // title from a translation key.
            if (stack.method_31574(class_1802.field_8465)) {
                player.method_17355(
                    new class_747(
                        (syncId, inv, openingPlayer) -> new PortableCraftingScreenHandler(
                            syncId, inv, class_3914.field_17304
                        ),
                        class_2561.method_43471("container.crafting")
                    )
                );
                opened = true;
            } else if (stack.method_31574(class_1802.field_8782) || stack.method_31574(class_1802.field_8750) || stack.method_31574(class_1802.field_8427)) {
                // Three items share the anvil handler. A slot click has no hand, so
                // class_1268.field_5808 is passed, and degradation then acts on that hand's stack
                // rather than on the clicked slot.
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableAnvilScreenHandler(
                        syncId,
                        inv,
                        class_3914.field_17304,
                        hand != null ? hand : class_1268.field_5808
                    ),
                    class_2561.method_43471("container.repair")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_16311)) {
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableGrindstoneScreenHandler(
                        syncId,
                        inv,
                        playerContext
                    ),
                    class_2561.method_43471("container.grindstone_title")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_16308)) {
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableSmithingScreenHandler(
                        syncId,
                        inv,
                        playerContext
                    ),
                    class_2561.method_43471("container.upgrade")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_16305)) {
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableStonecutterScreenHandler(
                        syncId,
                        inv,
                        playerContext
                    ),
                    class_2561.method_43471("container.stonecutter")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_8772)) {
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableLoomScreenHandler(
                        syncId,
                        inv, 
                        playerContext
                    ),
                    class_2561.method_43471("container.loom")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_16313)) {
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> new PortableCartographyTableScreenHandler(
                        syncId,
                        inv, 
                        playerContext
                    ),
                    class_2561.method_43471("container.cartography_table")
                ));
                opened = true;
            } else if (stack.method_31574(class_1802.field_8466)) {
                // Plays a sound at the player's position with volume 0.5 and pitch 1.0. It then
                // opens class_1707 over the player's method_7274 inventory, the same inventory
                // that PortableShulkerScreenHandler searches in method_7597.
                world.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14952,
                    class_3419.field_15245,
                    0.5f,
                    1.0f
                );
                player.method_17355(new class_747(
                    (syncId, inv, openingPlayer) -> class_1707.method_19245(
                        syncId,
                        inv,
                        openingPlayer.method_7274()
                    ),
                    class_2561.method_43471("container.enderchest")
                ));
                opened = true;
            } else if (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2480) {
                // The contents are copied into a fresh 27-slot class_1277. Component field_49622
                // is read with class_9288.field_49334 as the fallback when the stack lacks it.
                // method_57492 fills a 27-entry list that starts empty, and each entry is then set
                // into the matching slot.
                class_1277 shulkerInventory = new class_1277(27);
                class_9288 component = stack.method_58695(class_9334.field_49622, class_9288.field_49334);
                class_2371<class_1799> tempStacks = class_2371.method_10213(27, class_1799.field_8037);

                component.method_57492(tempStacks);
                for (int i = 0; i < tempStacks.size(); i++)
                    shulkerInventory.method_5447(i, tempStacks.get(i));

                // Pitch is method_43057() * 0.1 + 0.9. For example, a roll of 0.5 gives a pitch of
                // 0.95, and rolls in [0, 1) keep the pitch between 0.9 and 1.0.
                world.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14825,
                    class_3419.field_15245,
                    0.5f,
                    world.field_9229.method_43057() * 0.1f + 0.9f
                );

                // The handler receives the same stack reference together with hand and sourceSlot,
                // and on close it writes the slots back into that stack. The title is the stack's
                // own method_7964 text.
                player.method_17355(
                    new class_747(
                        (syncId, inv, openingPlayer) -> new PortableShulkerScreenHandler(
                            syncId, inv, shulkerInventory, stack, hand, sourceSlot
                        ),
                        stack.method_7964()
                    )
                );
                opened = true;
            }

            ((ClosePacketSkipper) serverPlayer).setSkipClosePacket(false);

            // The flag was lowered just above whether or not a branch matched. After a successful
            // open, method_34252 runs on the new field_7512, which is the screen just opened.
            if (opened) {
                serverPlayer.field_7512.method_34252();
            }

            return opened;
        }
        return false;
    }

    /**
     * An item accepted here but matched by no branch in openContainer would still have its
     * previous screen reset and then get false back. Empty stacks (method_7960) are rejected
     * first.
     */
    private static boolean isValidContainerItem(class_1799 stack) {
        if (stack.method_7960())
            return false;

        return (
            stack.method_31574(class_1802.field_8465)
            || stack.method_31574(class_1802.field_8782)
            || stack.method_31574(class_1802.field_8750)
            || stack.method_31574(class_1802.field_8427)
            || stack.method_31574(class_1802.field_16311)
            || stack.method_31574(class_1802.field_16308)
            || stack.method_31574(class_1802.field_16305)
            || stack.method_31574(class_1802.field_8772)
            || stack.method_31574(class_1802.field_16313)
            || stack.method_31574(class_1802.field_8466)
            || (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2480)
        );
    }
}
