/*
 * Flag setter that openContainer raises and lowers around opening a screen;
 * ServerPlayerEntityMixin implements it.
 */
package dev.evvario.interfaces;

public interface ClosePacketSkipper {
    void setSkipClosePacket(boolean skip);
}
