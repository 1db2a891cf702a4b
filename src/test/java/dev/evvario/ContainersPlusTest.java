package dev.evvario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evvario.interfaces.ClosePacketSkipper;
import dev.evvario.screen.PortableShulkerScreenHandler;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Drives the mod as the host does: loaded by the loader stand-in, then right-clicks, slot clicks and closes. */
class ContainersPlusTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_1713 PICKUP = class_1713.field_7790;

    /**
     * JUnit builds a new instance for each test method, so each test gets a new player and world,
     * and packets and recorded sounds start empty.
     */
    private final class_3222 player = new class_3222(new class_3218());

    @BeforeAll
    static void load() throws Exception {
        // Registers the mod's listeners on UseItemCallback.EVENT once, before any test; the mixin
        // checks depend on the class transforms installed by Loader.premain as a Java agent, not
        // on this call.
        Loader.runMain();
    }

    private class_1269 use(class_1799 stack, class_1937 world) {
        // The event passes only the player, world and hand, so the stack must already be in the
        // hand for a listener to see it.
        player.method_6122(MAIN, stack);
        return UseItemCallback.EVENT.invoker().interact(player, world, MAIN);
    }

    private class_1269 use(class_1792 item) {
        // Uses the player's own world, so any sounds a listener plays are read back through
        // player.method_73183().
        return use(new class_1799(item), player.method_73183());
    }

    private void click(int slot, int button, class_1713 type) {
        player.field_7512.method_7593(slot, button, type, player);
    }

    /** Puts the stack into the open screen's slot, as a player dropping it from the cursor does. */
    private void put(int slot, class_1799 stack) {
        player.field_7512.method_34254(stack);
        // The swap leaves the slot's previous stack on the cursor, so putting into an empty slot
        // leaves the cursor empty.
        click(slot, 0, PICKUP);
    }

    private class_1799 inventory(int slot) {
        return player.method_31548().method_5438(slot);
    }

    private static class_1799 shulkerHolding(class_1799... stacks) {
        class_1799 box = new class_1799(class_1802.SHULKER_BOX);
        // The contents are stored as a component on the box stack, which contents reads back.
        box.method_57379(class_9334.field_49622, class_9288.method_57493(Arrays.asList(stacks)));
        return box;
    }

    private static List<class_1799> contents(class_1799 box) {
        // A box without the component yields the list of the field_49334 default.
        return box.method_58695(class_9334.field_49622, class_9288.field_49334).stacks();
    }

    @Test
    void loadingAppliesBothMixinsAndRegistersTheCallback() {
        // The interface and the method ending in onRightClickItem exist only if the mixins were
        // applied; endsWith allows for the prefix Mixin gives to injected handler names.
        assertTrue(ClosePacketSkipper.class.isAssignableFrom(class_3222.class));
        assertTrue(Arrays.stream(class_1703.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("onRightClickItem")));
        assertEquals(class_1269.field_5812, use(class_1802.field_8465));
    }

    @Test
    void craftingTableRecomputesTheResultAndHandsTheGridBack() {
        use(class_1802.field_8465);
        assertEquals("open container.crafting", player.packets.get(0));
        put(0, new class_1799(class_1802.STONE));
        assertTrue(((class_1714) player.field_7512).field_52560.method_5438(0).method_31574(class_1802.STONE_BUTTON));
        player.method_7346();
        assertTrue(inventory(1).method_31574(class_1802.STONE));
    }

    /** Takes the anvil's output until the held item changes, at most 60 times. */
    private void takeAnvilOutput(class_1792 held) {
        // The loop stops once the held item changes; the bound makes a handler that never degrades
        // fail the next assertion instead of looping forever.
        for (int i = 0; i < 60 && player.method_5998(MAIN).method_31574(held); i++) {
            put(0, new class_1799(class_1802.STONE));
            click(2, 0, PICKUP);
            player.field_7512.method_34254(class_1799.field_8037);
        }
    }

    @Test
    void anvilPlaysItsSoundDegradesAndHandsItsInputsBack() {
        use(class_1802.field_8782);
        assertEquals("open container.repair", player.packets.get(0));
        takeAnvilOutput(class_1802.field_8782);
        // One degradation step turns field_8782 into field_8750; the next test follows the chain
        // on to field_8427 and then to an empty hand.
        assertTrue(player.method_5998(MAIN).method_31574(class_1802.field_8750));
        assertTrue(player.method_73183().sounds.contains("block.anvil.use"));
        // Fills the second input, so the close has a stack to hand back; it goes to slot 1 because
        // the held item occupies slot 0.
        put(1, new class_1799(class_1802.STONE));
        player.method_7346();
        assertTrue(inventory(1).method_31574(class_1802.STONE));
    }

    @Test
    void anvilChainEndsInNothingWithTheDestroySound() {
        use(class_1802.field_8750);
        takeAnvilOutput(class_1802.field_8750);
        assertTrue(player.method_5998(MAIN).method_31574(class_1802.field_8427));
        takeAnvilOutput(class_1802.field_8427);
        assertTrue(player.method_5998(MAIN).method_7960());
        assertTrue(player.method_73183().sounds.contains("block.anvil.destroy"));
    }

    @Test
    void anvilNeverDegradesInCreativeNorChangesAnotherHeldItem() {
        // With field_7477 set, the held item must stay unchanged through all 60 takes.
        player.method_31549().field_7477 = true;
        use(class_1802.field_8782);
        takeAnvilOutput(class_1802.field_8782);
        assertTrue(player.method_5998(MAIN).method_31574(class_1802.field_8782));

        player.method_31549().field_7477 = false;
        // Swapping a stone into the hand while the screen is open checks that only the held item
        // of the screen's kind is replaced; the helper then runs its full 60 rounds.
        player.method_6122(MAIN, new class_1799(class_1802.STONE));
        takeAnvilOutput(class_1802.STONE);
        assertTrue(player.method_5998(MAIN).method_31574(class_1802.STONE));
    }

    @ParameterizedTest
    @CsvSource({
        "grindstone, container.grindstone_title",
        "smithing_table, container.upgrade",
        "stonecutter, container.stonecutter",
        "loom, container.loom",
        "cartography_table, container.cartography_table"
    })
    void blockScreenOpensIsAlwaysUsableAndHandsItsInputsBack(String id, String title) {
        assertEquals(class_1269.field_5812, use(class_1802.BY_ID.get(id)));
        assertEquals("open " + title, player.packets.get(0));
        put(0, new class_1799(class_1802.STONE));
        // Emptying the hand before method_7597 shows these screens stay usable without the item,
        // unlike the shulker box.
        player.method_6122(MAIN, class_1799.field_8037);
        assertTrue(player.field_7512.method_7597(player));
        player.method_7346();
        // With the hand emptied, slot 0 is the first free slot, so the handed-back stone lands
        // there.
        assertTrue(inventory(0).method_31574(class_1802.STONE));
    }

    @Test
    void enderChestScreenFillsThePlayersEnderChest() {
        use(class_1802.field_8466);
        // Exactly one sound, the open sound, is expected.
        assertEquals(List.of("block.ender_chest.open"), player.method_73183().sounds);
        assertEquals("open container.enderchest", player.packets.get(0));
        put(4, new class_1799(class_1802.STONE));
        // Screen slot 4 has to be backed by the player's ender chest inventory, because the write
        // appears there at once, before any close.
        assertTrue(player.method_7274().method_5438(4).method_31574(class_1802.STONE));
    }

    @Test
    void shulkerBoxShowsItsContentsAndWritesChangesBackIntoTheHeldStack() {
        class_1799 box = shulkerHolding(new class_1799(class_1802.STONE));
        use(box, player.method_73183());
        assertEquals("open block.minecraft.shulker_box", player.packets.get(0));
        assertTrue(player.field_7512.field_7761.get(0).method_7677().method_31574(class_1802.STONE));
        // Picks the stone out of box slot 0 and drops it into box slot 5, so the written-back
        // contents must show slot 0 empty and slot 5 holding stone.
        click(0, 0, PICKUP);
        click(5, 0, PICKUP);
        player.method_7346();
        // The contents are written into the very stack object held in the hand, not into a
        // replacement.
        assertSame(box, player.method_5998(MAIN));
        assertTrue(contents(box).get(0).method_7960());
        assertTrue(contents(box).get(5).method_31574(class_1802.STONE));
        assertEquals(List.of("block.shulker_box.open", "block.shulker_box.close"), player.method_73183().sounds);
    }

    @Test
    void openedShulkerBoxCannotBeMovedAndIsUsableOnlyWhileHeld() {
        class_1799 box = shulkerHolding();
        use(box, player.method_73183());
        click(27, 0, PICKUP);
        put(3, new class_1799(class_1802.STONE));
        // A SWAP click with button 0 targets inventory slot 0, which holds the opened box.
        click(3, 0, class_1713.field_7791);
        assertSame(box, player.method_5998(MAIN));
        assertTrue(player.field_7512.getCursorStack().method_7960());
        assertTrue(player.field_7512.method_7597(player));
        // With the box gone from the hand, the screen must report itself unusable.
        player.method_6122(MAIN, class_1799.field_8037);
        assertFalse(player.field_7512.method_7597(player));
    }

    @Test
    void swapKeysCannotMoveTheOpenedBoxOutOfTheOffHandOrTheHotbarSlotItCameFrom() {
        class_1799 box = shulkerHolding();
        player.method_6122(class_1268.field_5810, box);
        UseItemCallback.EVENT.invoker().interact(player, player.method_73183(), class_1268.field_5810);
        // Button 40 makes the SWAP target the off-hand index, where the opened box sits.
        click(27, 40, class_1713.field_7791);
        player.method_7346();
        assertSame(box, player.method_5998(class_1268.field_5810));
        // Slot 0 must stay empty, which shows the box did not move into the hotbar.
        assertTrue(inventory(0).method_7960());

        class_1799 fromSlot = shulkerHolding();
        player.method_31548().method_5447(3, fromSlot);
        // A right-click (button 1) on the player's own screen opens the box in slot 3; the SWAP
        // that follows uses button 3 to aim at that same slot.
        click(3, 1, PICKUP);
        click(27, 3, class_1713.field_7791);
        player.method_7346();
        assertSame(fromSlot, inventory(3));
        assertTrue(inventory(0).method_7960());
    }

    @Test
    void shulkerHandlerWithoutAStackWritesNothingBack() {
        // Built directly, with no stack behind it, so closing it must record no sound.
        new PortableShulkerScreenHandler(1, player.method_31548()).method_7595(player);
        assertTrue(player.method_73183().sounds.isEmpty());
    }

    @Test
    void rightClickOnASlotOpensTheShulkerBoxThereAndWritesBackIntoTheSlot() {
        class_1799 box = shulkerHolding();
        player.method_31548().method_5447(3, box);
        // The player's own screen maps its slots straight onto the 36 inventory slots, so index 3
        // is the slot holding the box.
        click(3, 1, PICKUP);
        assertInstanceOf(PortableShulkerScreenHandler.class, player.field_7512);
        assertSame(box, inventory(3));
        put(0, new class_1799(class_1802.STONE));
        player.method_7346();
        assertSame(box, inventory(3));
        assertTrue(contents(box).get(0).method_31574(class_1802.STONE));
    }

    @Test
    void otherClicksFallThroughToTheVanillaClick() {
        class_1799 box = shulkerHolding();
        player.method_31548().method_5447(3, box);
        class_1703 own = player.field_7512;
        // This index is out of range, so nothing happens; a left click then picks the box up and a
        // second one puts it back.
        click(-999, 1, PICKUP);
        click(3, 0, PICKUP);
        assertSame(box, own.getCursorStack());
        click(3, 0, PICKUP);
        own.method_34254(new class_1799(class_1802.STONE));
        // A right-click while the cursor holds a stone must act as a plain swap and put the box on
        // the cursor, not open it.
        click(3, 1, PICKUP);
        assertSame(box, own.getCursorStack());
        assertSame(own, player.field_7512);
        // No packets were sent, so no screen was opened by any of these clicks.
        assertTrue(player.packets.isEmpty());
    }

    @Test
    void switchingScreensSendsNoClosePacketButAPlainCloseDoes() {
        use(class_1802.field_8465);
        put(0, new class_1799(class_1802.STONE));
        // Opening the second screen closes the first one, which hands the stone back to slot 1,
        // but no close packet is expected between the two opens.
        use(class_1802.field_8782);
        assertEquals(List.of("open container.crafting", "open container.repair"), player.packets);
        assertTrue(inventory(1).method_31574(class_1802.STONE));
        player.method_7346();
        // Only the close that is not followed by another open adds the third packet.
        assertEquals("close", player.packets.get(2));
    }

    @Test
    void otherItemsAnEmptyHandAndTheClientPass() {
        use(class_1802.field_8465);
        class_1703 open = player.field_7512;
        open.method_34254(new class_1799(class_1802.STONE));
        assertEquals(class_1269.field_5811, use(class_1802.STONE));
        assertEquals(class_1269.field_5811, use(class_1799.field_8037, player.method_73183()));
        // The last call uses a separate world built with true; all three calls must PASS and leave
        // the crafting screen and its cursor stone untouched.
        assertEquals(class_1269.field_5811, use(new class_1799(class_1802.field_8465), new class_1937(true)));
        assertSame(open, player.field_7512);
        assertTrue(open.getCursorStack().method_31574(class_1802.STONE));
    }
}
