// Stand-in for the host, Fabric Loader and the game together: loads the mod from fabric.mod.json and drives it from typed lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class GameConsole {
    public final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2338 altarPos = new class_2338(2, 64, 0);
    private final class_2680 altar;
    private class_3222 player;

    public GameConsole() throws ReflectiveOperationException {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(GameConsole.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Both sides run here in one process; Fabric Loader runs client entrypoints only on a
        // client and also accepts object entries, which getAsString rejects.
        for (String side : List.of("main", "client")) for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
            Object initializer = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
            if (initializer instanceof ModInitializer common) common.onInitialize(); else ((ClientModInitializer) initializer).onInitializeClient();
            System.out.println("Loaded " + side + " entrypoint " + entrypoint.getAsString());
        }
        printTab("Ingredients", class_7706.field_41062);
        printTab("Functional blocks", class_7706.field_40197);
        // Registry access and environment are null here, unlike Fabric.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().accept(server);
        join("Steve");
        altar = new class_2680(class_7923.field_41175.get(class_2960.method_60655(mod.get("id").getAsString(), "rift_altar")));
    }

    private static void printTab(String name, class_5321<?> tab) {
        ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        System.out.println(name + " tab: " + entries.items);
    }

    public class_3222 join(String name) {
        player = new class_3222(server.method_30002(), name);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        server.method_3760().method_14571().add(player);
        return player;
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "use" -> altar.use(server.method_30002(), altarPos, player);
                // Only the tick event fires here; the game also updates worlds and entities, so
                // mobs never move or attack.
                case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) { server.ticks++; ServerTickEvents.END_SERVER_TICK.invoker().accept(server); } }
                case "kill" -> server.method_30002().entities.clear();
                case "tp" -> player.method_5808(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0);
                default -> dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new class_2168(line.startsWith("/") ? player : null));
            }
        } catch (CommandSyntaxException e) { System.out.println("Command error: " + e.getMessage()); }
    }

    public static void main(String[] args) throws Exception {
        GameConsole console = new GameConsole();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) if (!line.isBlank()) console.run(line);
    }
}
