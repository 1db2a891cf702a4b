// Stand-in for the Minecraft server's start: runs the mods' main entrypoints, then, for each item id
// on the command line, puts that item in a server player's main hand, right-clicks it as the host
// does, prints the result, the open handler and the screen's title, and closes the screen.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Main {
    public static void main(String[] args) throws Exception {
        Loader.runMain();
        class_3222 player = new class_3222(new class_3218());
        for (String id : args) {
            class_1792 item = class_1802.BY_ID.get(id);
            if (item == null) {
                System.out.println(id + ": unknown item, skipped");
                continue;
            }
            player.method_6122(class_1268.field_5808, new class_1799(item));
            class_1269 result = UseItemCallback.EVENT.invoker().interact(player, player.method_73183(), class_1268.field_5808);
            String line = id + ": " + (result == class_1269.field_5812 ? "SUCCESS " : "PASS ") + player.field_7512.getClass().getSimpleName();
            if (player.field_7512 != player.field_7498) {
                line += " " + player.packets.get(player.packets.size() - 1).substring("open ".length());
                player.method_7346();
            }
            System.out.println(line);
        }
    }
}
