/*
 * Hooks the head of class_1703.method_7593. A field_7790 click with button 1 on a slot that holds
 * a listed item opens that item's screen through ContainersPlus.openContainer, with the slot as
 * source and no hand.
 */
package dev.evvario.mixin;

import dev.evvario.ContainersPlus;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {
    @Shadow @Final public class_2371<class_1735> field_7761;
    @Shadow private class_1799 field_29205;
    @Shadow public abstract void method_34252();
    @Shadow public abstract void method_34254(class_1799 stack);

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void onRightClickItem(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // All other clicks, and indexes outside the slot list such as negative ones, are left to
        // the original method.
        if (actionType != class_1713.field_7790 || button != 1 || slotIndex < 0 || slotIndex >= field_7761.size())
            return;

        // When field_29205 holds something, the click keeps its original behavior.
        if (!field_29205.method_7960())
            return;

        class_1735 slot = field_7761.get(slotIndex);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();

            // Only when openContainer returns true is field_29205 emptied, method_34252 run and
            // the original click cancelled. Otherwise, including whenever openContainer's world or
            // player check fails, the click proceeds as usual.
            boolean opened = ContainersPlus.openContainer(player, player.method_73183(), stack, null, slot);
            if (opened) {
                method_34254(class_1799.field_8037);
                method_34252();
                ci.cancel();
            }
        }
    }
}
