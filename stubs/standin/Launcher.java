// Stand-in for the host game's launcher, not part of the mod: starts the Host and its client,
// then reads console lines until input ends (see README "Console").
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Launcher {
    /** The stand-in's blocks, which `fill` takes by name. */
    private static final List<class_2248> BLOCKS = List.of(class_2246.AIR, class_2246.STONE, class_2246.field_9987,
            class_2246.OBSIDIAN, class_2246.OAK_LOG, class_2246.OAK_LEAVES);
    /** The stand-in's status effects, listed on the entity lines when active. */
    private static final List<class_1291> EFFECTS = List.of(class_1294.field_5904, class_1294.field_5907,
            class_1294.field_5909, class_1294.field_5910, class_1294.field_5911, class_1294.field_5913,
            class_1294.field_5918, class_1294.field_5920);

    private final Host host;

    private Launcher(Host host) {
        this.host = host;
    }

    public static void main(String[] args) throws Exception {
        Host host = Host.load();
        host.startClient();
        host.called.forEach(entrypoint -> System.out.println("Called " + entrypoint));
        if (List.of(args).contains("--datagen")) {
            List<FabricDataGenerator.Pack> packs = host.runDatagen();
            System.out.println("Called fabric-datagen entrypoints; packs created: " + packs.size());
            for (FabricDataGenerator.Pack pack : packs) {
                System.out.println("  " + pack.getName() + " (" + pack.getProviders().size() + " providers)");
            }
        }
        System.out.println("World ready: Player (survival, op) at (0.5, 64.0, 0.5). Type verbs; input end quits.");
        Launcher launcher = new Launcher(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.stripLeading(); // a trailing space stays: `complete` completes after it
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                launcher.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            launcher.printEvents();
        }
    }

    private void run(String line) {
        // Runs of spaces count as one separator. A trailing space leaves no empty last word, so
        // `tick 3 ` gives the words tick and 3.
        String[] words = line.split(" +");
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            // Everything after the first slash is completed, so `complete /give ` yields `give `.
            // Without a slash, indexOf gives -1 and the whole line, verb included, is passed.
            case "complete" -> complete(line.substring(line.indexOf('/') + 1));
            case "use" -> use(item(words[1]));
            case "hit" -> hit(item(words[1]));
            case "tooltip" -> tooltip(item(words[1]));
            case "tab" -> tabs();
            case "tp" -> teleport(words);
            case "fill" -> fill(words);
            case "gamemode" -> {
                host.player.setGameMode(words[1]);
                System.out.println("Game mode: " + words[1]);
            }
            // Keys go in with scan code 0 and no modifiers, and clicks use button 0, the left
            // button. The game passes the real scan code and modifier bits from GLFW.
            case "key" -> screen().method_25404(Integer.parseInt(words[1]), 0, 0);
            case "click" -> screen().method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            default -> {
                if (line.startsWith("/")) {
                    command(line.substring(1).trim());
                } else {
                    System.out.println("Unknown verb: " + words[0]);
                }
            }
        }
        // The frame after a key or click is drawn with no entities, so it prints only the open
        // screen's text and any GL error.
        if (words[0].equals("key") || words[0].equals("click")) {
            printFrame(false);
        }
    }

    private void command(String command) {
        class_2168 source = host.commandSource();
        try {
            host.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println("Error: " + e.getMessage());
        }
        source.feedback.forEach(System.out::println);
    }

    private void complete(String partial) {
        try {
            List<String> texts = host.dispatcher.getCompletionSuggestions(partial, host.commandSource()).getList()
                    .stream().map(Suggestion::getText).toList();
            System.out.println("Completions: " + String.join(", ", texts));
        } catch (CommandSyntaxException e) {
            System.out.println("Error: " + e.getMessage());
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            host.world.tick();
            printEvents();
        }
        printFrame(true);
        for (class_1297 entity : host.world.getEntities()) {
            String health = entity instanceof class_1309 living
                    ? String.format(" health %.0f/%.0f", living.method_6032(), living.method_6063()) : "";
            System.out.println(class_7923.field_41177.getId(entity.getType()) + " at " + entity.method_19538() + health + effects(entity));
        }
    }

    /** The living entity's active effects with amplifier and ticks left, or nothing. */
    private static String effects(class_1297 entity) {
        if (!(entity instanceof class_1309 living)) {
            return "";
        }
        List<String> active = new ArrayList<>();
        for (class_1291 type : EFFECTS) {
            class_1293 effect = living.getStatusEffect(type);
            if (effect != null) {
                active.add(type + " " + effect.getAmplifier() + " ("
                        + (effect.getDuration() == Integer.MAX_VALUE ? "permanent" : effect.getDuration() + " ticks") + ")");
            }
        }
        return active.isEmpty() ? "" : " effects " + String.join(", ", active);
    }

    private void printFrame(boolean entities) {
        ClientHost.Frame frame = host.client.frame(entities ? host.world.getEntities() : List.of(), 1.0f);
        for (Map.Entry<class_1297, Map<String, Integer>> drawn : frame.vertices().entrySet()) {
            System.out.println("[render] " + class_7923.field_41177.getId(drawn.getKey().getType()) + " drew "
                    + frame.verticesOf(drawn.getKey()) + " vertices " + drawn.getValue()
                    + ", model draws " + frame.modelDraws().get(drawn.getKey()));
        }
        if (frame.glError() != 0) {
            System.out.println("[render] GL error " + frame.glError());
        }
        frame.screenText().forEach(text -> System.out.println("[screen] " + text));
    }

    void printEvents() {
        host.world.events.forEach(System.out::println);
        host.world.events.clear();
        int particles = host.world.takeParticleCount();
        if (particles > 0) {
            System.out.println("[particles] " + particles + " at world time " + host.world.method_8510());
        }
        int broken = host.world.takeBrokenBlockCount();
        if (broken > 0) {
            System.out.println("[blocks] " + broken + " broken at world time " + host.world.method_8510());
        }
    }

    private class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(new class_2960(id));
        if (item == null) {
            throw new IllegalArgumentException("No item " + id);
        }
        return item;
    }

    private void use(class_1792 item) {
        host.player.setStackInHand(class_1268.field_5808, new class_1799(item));
        System.out.println("Use: " + item.method_7836(host.world, host.player, class_1268.field_5808).getResult());
    }

    private void hit(class_1792 item) {
        host.player.setStackInHand(class_1268.field_5808, new class_1799(item));
        // The target is the living entity, other than the player, closest by squared distance
        // inside the player's box grown by 64 on each side.
        class_1309 target = host.world.method_8390(class_1309.class, host.player.method_5829().method_1014(64.0), e -> e != host.player)
                .stream().min(Comparator.comparingDouble(host.player::method_5858)).orElse(null);
        if (target == null) {
            System.out.println("Nothing to hit");
            return;
        }
        boolean hurt = host.player.attack(target);
        System.out.printf("Hit %s: %s, health %.1f%s%n", class_7923.field_41177.getId(target.getType()), hurt ? "hurt" : "no damage", target.method_6032(), effects(target));
    }

    private void tooltip(class_1792 item) {
        class_2960 id = class_7923.field_41178.getId(item);
        System.out.println(class_2561.method_43471("item." + id.getNamespace() + "." + id.getPath()).getString()
                + (item.method_7886(new class_1799(item)) ? " (glint)" : ""));
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(new class_1799(item), host.world, lines, class_1836.BASIC);
        lines.forEach(text -> System.out.println("  " + class_327.stripFormatting(text.getString())));
    }

    private void tabs() {
        for (class_2960 id : class_7923.field_44687.getIds()) {
            class_1761 group = class_7923.field_44687.get(id);
            tab(class_5321.method_29179(class_7924.field_44688, id), group.getDisplayName().getString()
                    + " (icon " + class_7923.field_41178.getId(group.getIcon().getItem()) + ")");
        }
        tab(class_7706.field_40205, "Spawn Eggs (vanilla)");
        tab(class_7706.field_40202, "Combat (vanilla)");
        tab(class_7706.field_41062, "Ingredients (vanilla)");
    }

    private void tab(class_5321<class_1761> key, String title) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        System.out.println("Tab " + title + ": " + entries.getDisplayStacks().size() + " entries");
        entries.getDisplayStacks().forEach(stack -> System.out.println("  " + class_7923.field_41178.getId(stack.getItem())));
    }

    private void teleport(String[] words) {
        host.player.method_20620(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        if (words.length > 5) {
            host.player.method_36456(Float.parseFloat(words[4]));
            host.player.method_36457(Float.parseFloat(words[5]));
        }
        System.out.println("Player at " + host.player.method_19538() + " yaw " + host.player.method_36454() + " pitch " + host.player.method_36455());
    }

    private void fill(String[] words) {
        class_2248 block = BLOCKS.stream().filter(b -> b.toString().equals(words[7])).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No block " + words[7]));
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(words[i + 1]);
        }
        int count = 0;
        // Both corners are inclusive in either order. For example, `fill 2 0 0 0 0 1 stone` visits
        // x 0 to 2, y 0 and z 0 to 1, which is 6 blocks.
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    host.world.setBlockState(new class_2338(x, y, z), block.method_9564());
                    count++;
                }
            }
        }
        System.out.println("Filled " + count + " blocks with " + block);
    }

    private class_437 screen() {
        host.client.client.runTasks();
        class_437 screen = host.client.client.getCurrentScreen();
        if (screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        return screen;
    }
}
