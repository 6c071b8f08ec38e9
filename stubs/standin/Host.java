// Stand-in for the host game (Minecraft with Fabric Loader), not part of the mod: it reads the
// mod's fabric.mod.json from the classpath, loads its language file, calls its entrypoints as
// Fabric does (main, then client; fabric-datagen on request), builds the command dispatcher and
// sets up the flat world with the op player "Player" in survival at (0.5, 64, 0.5).
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2477;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class Host {
    private static final ObjectMapper JSON = new ObjectMapper();

    public final String modId;
    public final List<String> called = new ArrayList<>();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final JsonNode entrypoints;
    public class_3218 world;
    public class_3222 player;
    public ClientHost client;

    private Host(JsonNode modJson) {
        this.modId = modJson.get("id").asText();
        this.entrypoints = modJson.path("entrypoints");
    }

    /** Loads the mod and calls its main entrypoints, then builds the commands and the world. */
    public static Host load() throws IOException {
        Host host = new Host(readJson("fabric.mod.json"));
        class_2477.load(JSON.convertValue(readJson("assets/" + host.modId + "/lang/en_us.json"), Map.class));
        for (ModInitializer main : host.entrypoints("main", ModInitializer.class)) {
            main.onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(host.dispatcher, new class_7157(), class_2170.class_5364.field_25419);
        host.newWorld();
        return host;
    }

    /** Calls the client entrypoints, then opens the client (GL window, renderers, models). */
    public void startClient() {
        List<ClientModInitializer> clients = entrypoints("client", ClientModInitializer.class);
        client = new ClientHost(player, () -> clients.forEach(ClientModInitializer::onInitializeClient));
    }

    /** Runs the fabric-datagen entrypoints and returns the packs they made. */
    public List<FabricDataGenerator.Pack> runDatagen() {
        FabricDataGenerator generator = new FabricDataGenerator(modId);
        for (DataGeneratorEntrypoint datagen : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            datagen.onInitializeDataGenerator(generator);
        }
        return generator.getPacks();
    }

    /** A fresh flat world holding only the player. */
    public void newWorld() {
        world = new class_3218();
        player = new class_3222(world, "Player");
        player.method_5814(0.5, 64.0, 0.5);
        world.method_8649(player);
        if (client != null) {
            client.client.field_1724 = player;
        }
    }

    /** The player as a command source, at op level 4 as in a single-player world with cheats. */
    public class_2168 commandSource() {
        return new class_2168(world, player.method_19538(), player, 4);
    }

    private <T> List<T> entrypoints(String name, Class<T> type) {
        List<T> created = new ArrayList<>();
        for (JsonNode className : entrypoints.path(name)) {
            try {
                created.add(type.cast(Class.forName(className.asText()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className.asText(), e);
            }
            called.add(name + ": " + className.asText());
        }
        return created;
    }

    private static JsonNode readJson(String resource) throws IOException {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Missing " + resource + " on the classpath");
            }
            return JSON.readTree(in);
        }
    }
}
