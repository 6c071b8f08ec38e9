/*
 * Drives a WitheredMutantEntity in a shared Host whose world Loaded.server renews before each
 * test, then steps that world with Loaded.ticks, which calls host.world.tick once per count. The
 * tests pin the swing's timing and damage and the two-stage death: a first lethal hit starts a
 * 100-tick immune resurrection, the rise is enraged, and a second death removes the mutant 60
 * ticks later. They also cover saving and loading, the wander goal's pause and climbing. Chat and
 * action-bar text is checked through the world's events list, and swing tests use
 * dummyNextToMutant so only the swing changes the dummy's health.
 */
package io.github.prinevik.mutatedmobs.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Loaded.ticks;

import io.github.prinevik.mutatedmobs.registry.ModEntities;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class WitheredMutantEntityTest {
    /**
     * The same Host object comes back on every Loaded.server call, so only its world is new per
     * test.
     */
    private Host host;
    private WitheredMutantEntity mutant;

    @BeforeEach
    void spawn() {
        // Loaded builds the Host once per run and calls newWorld on every call, so entities from
        // an earlier test are not in this world.
        host = Loaded.server();
        mutant = new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, host.world);
        mutant.method_5814(0.5, 64.0, 0.5);
        // A fixed seed of 7 makes anything drawn from this object repeat across runs.
        mutant.method_6051().setSeed(7);
        host.world.method_8649(mutant);
    }

    /**
     * A 1000-point hit is far above the 100 health the enraged mutant has, so each call is lethal
     * from any health the tests reach.
     */
    private void kill() {
        mutant.method_5643(host.world.method_48963().method_48831(), 1000.0f);
    }

    @Test
    void huntsASurvivalPlayerAndItsSwingHurtsHim() {
        host.player.method_5814(10.5, 64.0, 0.5);
        // The loop stops on the first tick the player's method_6032 drops below 20, so the check
        // below sees exactly one swing: 20 - 10 = 10.
        for (int t = 0; t < 300 && host.player.method_6032() == 20.0f; t++) {
            ticks(1);
        }
        assertSame(host.player, mutant.method_5968());
        // The mutant starts at x 0.5 and the player at 10.5, so x above 7 shows it closed most of
        // the gap.
        assertTrue(mutant.method_23317() > 7.0, "walked up to the player");
        assertEquals(10.0f, host.player.method_6032(), "one swing of 10 damage");
    }

    @Test
    void aCreativePlayerIsNotTargeted() {
        host.player.method_5814(5.5, 64.0, 0.5);
        host.player.setGameMode("creative");
        // 200 ticks is enough time to find a target, yet none is set and the player keeps all 20.
        ticks(200);
        assertNull(mutant.method_5968());
        assertEquals(20.0f, host.player.method_6032());
    }

    @Test
    void aSwingDealsItsDamageTenTicksBeforeItsEnd() {
        TheLurkerEntity dummy = dummyNextToMutant();
        mutant.startAttackAnimation();
        // After 14 ticks the dummy is untouched at 300; the 15th tick deals 10. By tick 25 the
        // animation counter is 0, so damage lands ten ticks before the end.
        ticks(14);
        assertEquals(300.0f, dummy.method_6032());
        ticks(1);
        assertEquals(290.0f, dummy.method_6032());
        ticks(10);
        assertEquals(0, mutant.getAttackAnimTicks());
        assertEquals(290.0f, dummy.method_6032(), "one hit per swing");
    }

    @Test
    void theFirstLethalHitStartsAnImmuneResurrection() {
        kill();
        assertTrue(mutant.isResurrecting());
        assertTrue(mutant.method_5805());
        // The lethal hit leaves it alive at 1, and the next 1000-point hit returns false while it
        // resurrects.
        assertEquals(1.0f, mutant.method_6032());
        assertFalse(mutant.method_5643(host.world.method_48963().method_48831(), 1000.0f));
        // The chat line must appear on tick 85 exactly, together with 12 wither skulls, and the
        // mutant stays at 1 health.
        ticks(84);
        assertFalse(host.world.events.contains("[chat] Withered Mutant: Who said I am dead?"));
        ticks(1);
        assertTrue(host.world.events.contains("[chat] Withered Mutant: Who said I am dead?"));
        assertEquals(12, host.world.getEntities().stream().filter(e -> e.getType() == class_1299.WITHER_SKULL).count());
        assertTrue(mutant.isResurrecting());
        assertEquals(1.0f, mutant.method_6032());
    }

    @Test
    void itRisesEnragedAtFullHealthAndHitsTripleWithWither() {
        kill();
        ticks(100);
        assertFalse(mutant.isResurrecting());
        assertTrue(mutant.isEnraged());
        assertEquals(100.0f, mutant.method_6032());
        assertTrue(host.world.events.contains("[actionbar] ☠ THE WITHERED MUTANT HAS RISEN ☠"));
        assertTrue(host.world.events.contains("[chat] ⚠ He is now ENRAGED - deals TRIPLE damage!"));
        for (var effect : List.of(class_1294.field_5904, class_1294.field_5910, class_1294.field_5907, class_1294.field_5918)) {
            // Each of the four effects must have a duration of Integer.MAX_VALUE; effect.toString
            // names the failing one.
            assertEquals(Integer.MAX_VALUE, mutant.getStatusEffect(effect).getDuration(), effect.toString());
        }

        TheLurkerEntity dummy = dummyNextToMutant();
        mutant.startAttackAnimation();
        ticks(15);
        // Enraged, the same 15-tick swing takes 300 to 270, three times the 10 seen before the
        // first death.
        assertEquals(270.0f, dummy.method_6032());
        assertEquals(1, dummy.getStatusEffect(class_1294.field_5920).getAmplifier());
    }

    @Test
    void aSecondDeathRemovesItSixtyTicksLater() {
        kill();
        ticks(100);
        kill();
        assertTrue(mutant.method_29504());
        // Removal comes exactly 60 ticks after the second death: it is still in the world at 59.
        ticks(59);
        assertTrue(host.world.getEntities().contains(mutant));
        ticks(1);
        assertFalse(host.world.getEntities().contains(mutant));
    }

    @Test
    void aRevivedMutantSavedAndLoadedStaysEnragedAndDiesAtItsNextLethalHit() {
        kill();
        ticks(100);
        class_2487 nbt = new class_2487();
        // The nbt written by method_5647 is read into a fresh entity by method_5651. The loaded
        // copy must stay enraged and must skip resurrection on its next lethal hit.
        mutant.method_5647(nbt);
        WitheredMutantEntity loaded = new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, host.world);
        loaded.method_5651(nbt);
        host.world.method_8649(loaded);
        assertTrue(loaded.isEnraged());
        loaded.method_5643(host.world.method_48963().method_48831(), 1000.0f);
        assertFalse(loaded.isResurrecting());
        assertTrue(loaded.method_29504());
    }

    @Test
    void theWanderGoalPausesFortyTicksAfterSixHundred() {
        WitheredMutantEntity.WitheredMutantWanderGoal goal = new WitheredMutantEntity.WitheredMutantWanderGoal(mutant, 0.8);
        goal.method_6269();
        for (int i = 0; i < 599; i++) {
            // 599 calls leave the goal running; the 600th call starts the pause.
            goal.method_6268();
        }
        assertFalse(mutant.isPausing());
        goal.method_6268();
        assertTrue(mutant.isPausing());
        assertFalse(goal.method_6266());
        for (int i = 0; i < 40; i++) {
            // For all 40 paused calls, method_6264 returns false, and the pause is cleared after
            // the 40th.
            assertFalse(goal.method_6264());
        }
        assertFalse(mutant.isPausing());
    }

    @Test
    void itClimbsAWallTowardAHigherTarget() {
        // Builds a 4-by-4 stone wall at x 3 to 6, y 64 to 67, between the mutant at x 0.5 and the
        // player standing on top at y 68.
        for (int x = 3; x < 7; x++) {
            for (int y = 64; y < 68; y++) {
                host.world.setBlockState(new class_2338(x, y, 0), class_2246.STONE.method_9564());
            }
        }
        host.player.method_5814(5.5, 68.0, 0.5);
        mutant.method_5980(host.player);
        boolean climbing = false;
        // Waits up to 60 ticks for method_6101 to report true, then allows 5 more ticks for the y
        // to rise above 64.5.
        for (int t = 0; t < 60 && !climbing; t++) {
            ticks(1);
            climbing = mutant.method_6101();
        }
        assertTrue(climbing);
        ticks(5);
        assertTrue(mutant.method_23318() > 64.5, "went up the wall");
    }

    /** A Lurker without AI beside the mutant, and the mutant's AI held, so only the swing acts. */
    private TheLurkerEntity dummyNextToMutant() {
        mutant.method_5977(true);
        TheLurkerEntity dummy = new TheLurkerEntity(ModEntities.THE_LURKER, host.world);
        dummy.method_5977(true);
        // At x 2.0 the dummy is 1.5 blocks from the held mutant, close enough that the swing tests
        // see its damage.
        dummy.method_5814(2.0, 64.0, 0.5);
        host.world.method_8649(dummy);
        mutant.method_5980(dummy);
        return dummy;
    }
}
