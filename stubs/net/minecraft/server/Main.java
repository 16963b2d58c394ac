// Stand-in for the host's Main.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Reads console lines as 'tick N', 'tp x y z' or a command for one fixed player; Minecraft's
     * Main starts a dedicated server with its own console instead.
     */
    public static void main(String[] args) throws IOException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        ServerPlayer player = server.join("Player", 4);
        player.listener = message -> System.out.println(message.getString());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            try {
                if (line.matches("tick \\d+")) for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) server.tickServer();
                else if (line.matches("tp( -?[\\d.]+){3}")) {
                    String[] at = line.split(" ");
                    player.m_7678_(Double.parseDouble(at[1]), Double.parseDouble(at[2]), Double.parseDouble(at[3]), 0, 0);
                }
                else if (!line.isEmpty()) server.performCommand(player.createCommandSourceStack(), line);
            } catch (RuntimeException e) {
                System.out.println("Error in '" + line + "': " + e);
            }
            if (player.isDeadOrDying()) player = server.respawn(player);
        }
        server.leave(player);
        server.stop();
    }
}
