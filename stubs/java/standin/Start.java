// The start: runs the mod in the stand-in host on a world folder (first argument, default "world"). One player joins;
// each line of standard input is a console command, or "tick N" to run N server ticks; after each line the player's
// new chat and the HUD as drawn are printed. End of input stops the server and saves the world.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Start {
    private Start() {}

    public static void main(String[] args) throws Exception {
        MinecraftServer server = Host.start(Path.of(args.length > 0 ? args[0] : "world"));
        class_3222 player = Host.join(server, "Player");
        server.tick();
        int seen = show(player, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.startsWith("tick ")) {
                for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) server.tick();
            } else {
                Host.command(server, null, line);
            }
            seen = show(player, seen);
        }
        Host.stop(server);
    }

    private static int show(class_3222 player, int seen) {
        for (String message : player.chat.subList(seen, player.chat.size())) System.out.println("[Chat] " + message);
        class_332 hud = Host.renderHud();
        for (class_332.Text t : hud.texts) System.out.println("[HUD] " + t.text());
        return player.chat.size();
    }
}
