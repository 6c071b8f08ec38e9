// Stand-in for Fabric API's BiomeModifications: records spawn entries and lists those a biome gets.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

public class BiomeModifications {
    private static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type,
                                int weight, int minGroupSize, int maxGroupSize) {
        // Group and group sizes are dropped here; Fabric API's spawn entry uses them.
        SPAWNS.add(new Spawn(selector, type, weight));
    }

    public static List<Spawn> spawnsFor(BiomeSelectionContext biome) {
        return SPAWNS.stream().filter(spawn -> spawn.selector().test(biome)).toList();
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, class_1299<?> type, int weight) {
    }
}
