// Stand-in for Minecraft's World: client or server side, a seeded random, and the sounds it played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    private final boolean client;
    public final class_5819 field_9229 = new class_5819(0);
    public final List<String> sounds = new ArrayList<>();

    public class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }

    public void method_8396(class_1657 player, class_2338 pos, String sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
