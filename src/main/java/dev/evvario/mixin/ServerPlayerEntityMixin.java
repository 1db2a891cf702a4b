/*
 * Adds ClosePacketSkipper to class_3222. While the flag is set, method_7346 runs only method_14247
 * and then stops; openContainer sets and clears the flag around opening a screen.
 */
package dev.evvario.mixin;

import dev.evvario.interfaces.ClosePacketSkipper;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements ClosePacketSkipper {
    /**
     * Starts false, so method_7346 runs normally unless openContainer has set the flag.
     */
    @Unique
    private boolean skipClosePacket = false;

    @Override
    public void setSkipClosePacket(boolean skip) {
        this.skipClosePacket = skip;
    }

    @Inject(method = "method_7346", at = @At("HEAD"), cancellable = true)
    private void onCloseHandledScreen(CallbackInfo ci) {
        if (skipClosePacket) {
            ((class_3222)(Object)this).method_14247();
            ci.cancel();
        }
    }
}
