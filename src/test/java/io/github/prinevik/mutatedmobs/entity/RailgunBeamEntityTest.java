/*
 * Follows the railgun beam on the server Host: its phase timeline, the phase 4 hit with falloff
 * and knockback, block breaking around it, and save and load. fireDown uses the item as the player
 * would and finds the beam among the world's entities; the block test builds one directly so its
 * random can be seeded.
 */
package io.github.prinevik.mutatedmobs.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Loaded.ticks;

import io.github.prinevik.mutatedmobs.registry.ModEntities;
import io.github.prinevik.mutatedmobs.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class RailgunBeamEntityTest {
    private Host host;

    @BeforeEach
    void load() {
        host = Loaded.server();
    }

    /** Fires the railgun straight down from (0.5, 64, 0.5), as the player would. */
    private RailgunBeamEntity fireDown() {
        // Pitch 90 looks straight down, so the beam is placed below the player.
        host.player.method_36457(90.0f);
        host.player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.RAILGUN));
        ModItems.RAILGUN.method_7836(host.world, host.player, class_1268.field_5808);
        // Picks the first beam in the world, failing the test if the use spawned none.
        return (RailgunBeamEntity) host.world.getEntities().stream().filter(RailgunBeamEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void itRunsItsSixPhasesOverTwoHundredTicks() {
        RailgunBeamEntity beam = fireDown();
        List<Integer> phases = new ArrayList<>();
        int last = -1;
        // Records each phase change as a (phase, tick) pair over 199 ticks, giving phase 0 from
        // tick 1, then 1 at 40, 2 at 100, 3 at 140, 4 at 160 and 5 at 180.
        for (int t = 1; t <= 199; t++) {
            ticks(1);
            if (beam.getPhase() != last) {
                last = beam.getPhase();
                phases.add(last);
                phases.add(t);
            }
            if (t == 130) {
                // At tick 130, well inside phase 2, the sphere size is 15.
                assertEquals(15.0f, beam.getSphereSize());
            }
        }
        assertEquals(List.of(0, 1, 1, 40, 2, 100, 3, 140, 4, 160, 5, 180), phases);
        // The beam still exists after 199 ticks and is gone after the 200th.
        assertTrue(host.world.getEntities().contains(beam));
        ticks(1);
        assertFalse(host.world.getEntities().contains(beam));
    }

    @Test
    void phaseFourHitsLivingEntitiesWithFalloffAndSparesItsOwner() {
        RailgunBeamEntity beam = fireDown();
        // The owner stands 3 blocks off the beam and must keep all 20 health.
        host.player.method_5814(3.5, 64.0, 0.5);
        TheLurkerEntity far = lurkerAt(120.5);
        TheLurkerEntity near = lurkerAt(10.5);
        // Nothing is hurt in the first 160 ticks; the hit lands on tick 161, when phase 4 begins.
        ticks(160);
        assertEquals(300.0f, far.method_6032());
        ticks(1);
        // Worked falloff: the far lurker is 120 blocks off, so it takes 500 × (1 − 120/128 × 0.5)
        // = 265.625 and keeps 34.375 of 300; the near one at 10 blocks takes about 480 and dies.
        assertEquals(300.0f - 500.0f * (1.0f - 120.0f / 128.0f * 0.5f), far.method_6032(), 0.5f);
        assertTrue(near.method_29504());
        assertEquals(20.0f, host.player.method_6032());
        // An x velocity above 1 shows the push points away from the beam along +x.
        assertTrue(far.method_18798().field_1352 > 1.0, "knocked away from the beam");
        assertEquals(4, beam.getPhase());
    }

    @Test
    void theBlastBreaksBlocksAroundItButNotBedrock() {
        // Its break chance falls with distance, drawn from the beam's random: seeded, so runs repeat.
        RailgunBeamEntity beam = new RailgunBeamEntity(host.world, host.player, new class_2338(0, 64, 0)) {{
            field_5974.setSeed(7);
        }};
        beam.method_5814(0.5, 64.0, 0.5);
        host.world.method_8649(beam);
        // Bedrock (field_9987) and obsidian sit at y 64 beside the beam; afterwards obsidian is
        // gone and bedrock stays.
        host.world.setBlockState(new class_2338(1, 64, 1), class_2246.field_9987.method_9564());
        host.world.setBlockState(new class_2338(2, 64, 1), class_2246.OBSIDIAN.method_9564());
        // 161 ticks runs one tick into phase 4, when the blast strikes.
        ticks(161);
        int broken = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                broken += host.world.method_8320(new class_2338(x, 63, z)).method_26215() ? 1 : 0;
            }
        }
        // At least 20 of the 25 blocks in the 5 × 5 layer at y 63 around the beam are air.
        assertTrue(broken >= 20, broken + " of 25 blocks broken next to the beam");
        assertEquals(class_2246.field_9987, host.world.method_8320(new class_2338(1, 64, 1)).method_26204());
        assertEquals(class_2246.AIR, host.world.method_8320(new class_2338(2, 64, 1)).method_26204());
    }

    @Test
    void aBeamSavedAndLoadedResumesAtItsSavedTick() {
        RailgunBeamEntity beam = fireDown();
        // Saved at tick 120, inside phase 2.
        ticks(120);
        class_2487 nbt = new class_2487();
        beam.method_5647(nbt);

        RailgunBeamEntity loaded = new RailgunBeamEntity(ModEntities.RAILGUN_BEAM, host.world);
        loaded.method_5651(nbt);
        // One tick after loading it reads 121, so the saved tick count was restored, not
        // restarted.
        loaded.method_5773();
        assertEquals(121, loaded.getTicksAlive());
        assertEquals(2, loaded.getPhase());
        assertEquals(beam.method_19538().toString(), loaded.method_19538().toString());
    }

    private TheLurkerEntity lurkerAt(double x) {
        TheLurkerEntity lurker = new TheLurkerEntity(ModEntities.THE_LURKER, host.world);
        // Lurkers stand on the beam's z line, so their distance is just the x offset from 0.5.
        lurker.method_5814(x, 64.0, 0.5);
        lurker.method_5977(true);
        host.world.method_8649(lurker);
        return lurker;
    }
}
