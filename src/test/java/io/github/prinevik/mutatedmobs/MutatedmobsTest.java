/*
 * Boots the mod through the server Host from Loaded.server() and checks what the main entrypoint
 * registered: entities, items, the item group, mob health, biome spawn entries and root command
 * nodes. The datagen entrypoint is checked on its own in a second test. The spawns helper turns a
 * biome's spawn entries into "id xweight" strings, so whole spawn lists compare as plain text.
 */
package io.github.prinevik.mutatedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;
import io.github.prinevik.mutatedmobs.registry.ModEntities;
import io.github.prinevik.mutatedmobs.registry.ModItemGroups;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class MutatedmobsTest {

    @Test
    void mainEntrypointFillsTheRegistries() {
        Host host = Loaded.server();
        // The first recorded call must be the main entrypoint, so every registry read below sees
        // what it registered.
        assertEquals("main: io.github.prinevik.mutatedmobs.Mutatedmobs", host.called.get(0));

        // Each of the three entity ids must resolve in the entity registry; the id doubles as the
        // failure message.
        for (String id : List.of("withered_mutant", "the_lurker", "railgun_beam")) {
            assertNotNull(class_7923.field_41177.get(new class_2960("mutatedmobs", id)), id);
        }
        assertSame(ModEntities.RAILGUN_BEAM, Mutatedmobs.RAILGUN_BEAM_ENTITY);
        // Counts every item id in the mutatedmobs namespace, so adding or removing an item changes
        // the expected 17.
        assertEquals(17, class_7923.field_41178.getIds().stream().filter(id -> id.getNamespace().equals("mutatedmobs")).count());
        assertSame(ModItemGroups.MUTATED_MOBS_GROUP, class_7923.field_44687.get(new class_2960("mutatedmobs", "mutated_mobs")));

        assertEquals(100.0f, new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, host.world).method_6063());
        assertEquals(300.0f, new TheLurkerEntity(ModEntities.THE_LURKER, host.world).method_6063());

        // The first context gets only the mutant at weight 15; plains with the flag set gets both
        // mobs at weight 1, mutant first.
        assertEquals(List.of("mutatedmobs:withered_mutant x15"),
                spawns(new BiomeSelectionContext(class_1972.field_9461, false)));
        assertEquals(List.of("mutatedmobs:withered_mutant x1", "mutatedmobs:the_lurker x1"),
                spawns(new BiomeSelectionContext(class_5321.method_29179(class_7924.BIOME, new class_2960("plains")), true)));

        List<String> roots = new ArrayList<>();
        host.dispatcher.getRoot().getChildren().forEach(node -> roots.add(node.getName()));
        // Exactly two root nodes, read in the dispatcher's child order.
        assertEquals(List.of("mutant", "lurker"), roots);
    }

    @Test
    void datagenEntrypointCreatesItsPack() {
        List<FabricDataGenerator.Pack> packs = Loaded.server().runDatagen();
        // One pack with no providers, so the datagen run writes nothing.
        assertEquals(1, packs.size());
        assertEquals(0, packs.get(0).getProviders().size());
    }

    private static List<String> spawns(BiomeSelectionContext biome) {
        // Each entry becomes registry id, " x", weight, e.g. "mutatedmobs:the_lurker x1".
        return BiomeModifications.spawnsFor(biome).stream()
                .map(spawn -> class_7923.field_41177.getId(spawn.type()) + " x" + spawn.weight()).toList();
    }
}
