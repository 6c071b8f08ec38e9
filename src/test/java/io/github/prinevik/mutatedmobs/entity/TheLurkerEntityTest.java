/*
 * Puts the Lurker's state machine through its paths on the server Host: chase and freeze attack,
 * hide and seek from announcing through counting and seeking to game over, the tree attack, leaf
 * clearing, stuck detection with block breaking, and removal after death. Each test starts from a
 * lurker at (0.5, 64, 0.5) whose random is seeded with 7 so its choices repeat. tickUntil and
 * runAwayUntil return the ticks taken, so timings are asserted exactly, and messages() reads chat
 * and action bar lines from the world's event log.
 */
package io.github.prinevik.mutatedmobs.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Loaded.ticks;

import io.github.prinevik.mutatedmobs.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class TheLurkerEntityTest {
    private Host host;
    private TheLurkerEntity lurker;

    @BeforeEach
    void spawn() {
        // spawn() makes a new host and lurker; the creative test calls it again for each mode.
        host = Loaded.server();
        lurker = new TheLurkerEntity(ModEntities.THE_LURKER, host.world);
        lurker.method_5814(0.5, 64.0, 0.5);
        // Seeded before the lurker is added, so its first tick already uses the fixed sequence.
        lurker.method_6051().setSeed(7);
        host.world.method_8649(lurker);
    }

    /** Ticks until the state passes the test, at most limit ticks; returns the ticks taken. */
    private int tickUntil(IntPredicate state, int limit) {
        int t = 0;
        // The state is tested before each tick, so a state already matching returns 0; a state
        // never reached returns limit, which is why callers check the state afterwards.
        while (t < limit && !state.test(lurker.getLurkerState())) {
            ticks(1);
            t++;
        }
        return t;
    }

    /** Like tickUntil, keeping the player 20 blocks ahead of the Lurker on x before every tick. */
    private int runAwayUntil(IntPredicate state, int limit) {
        int t = 0;
        while (t < limit && !state.test(lurker.getLurkerState())) {
            // Before every tick the player moves to 20 blocks past the lurker's current x, so the
            // lurker never catches up and the chase keeps running.
            host.player.method_20620(lurker.method_23317() + 20.0, 64.0, 0.5);
            ticks(1);
            t++;
        }
        return t;
    }

    private void set(int x, int y, int z, class_2248 block) {
        host.world.setBlockState(new class_2338(x, y, z), block.method_9564());
    }

    /** Fills x from y 64 to 68 and z -3 to 3 with the block. */
    private void wall(int x, class_2248 block) {
        // The wall is 5 blocks high (y 64 to 68) and 7 wide (z −3 to 3), centred on the lurker's z
        // line.
        for (int y = 64; y < 69; y++) {
            for (int z = -3; z <= 3; z++) {
                set(x, y, z, block);
            }
        }
    }

    private boolean is(int x, int y, int z, class_2248 block) {
        return host.world.method_8320(new class_2338(x, y, z)).method_26204() == block;
    }

    @Test
    void itChasesASurvivalPlayerAndItsFreezeKillsAtTickThirtyFive() {
        host.player.method_5814(10.5, 64.0, 0.5);
        // With the player 10 blocks off on x, the lurker walks over and starts the freeze attack
        // within 300 ticks.
        tickUntil(state -> state == TheLurkerEntity.STATE_FREEZE_ATTACK, 300);
        assertEquals(TheLurkerEntity.STATE_FREEZE_ATTACK, lurker.getLurkerState());
        assertTrue(lurker.method_23317() > 3.0, "walked toward the player");
        // Three ticks into the attack the player has no x velocity and carries the field_5909
        // effect.
        ticks(3);
        assertEquals(0.0, host.player.method_18798().field_1352);
        assertTrue(host.player.method_6059(class_1294.field_5909), "frozen");
        // Alive after 34 ticks, at 0 health after the 35th: the kill lands on tick 35 of the
        // attack.
        ticks(31);
        assertTrue(host.player.method_5805());
        ticks(1);
        assertEquals(0.0f, host.player.method_6032());
        ticks(5);
        // Five ticks after the kill the lurker is back to idle.
        assertEquals(TheLurkerEntity.STATE_IDLE, lurker.getLurkerState());
    }

    @Test
    void creativeAndSpectatorPlayersAreIgnored() {
        for (String mode : List.of("creative", "spectator")) {
            // A fresh host and lurker per mode, so the second mode is not checked in the first
            // one's world.
            spawn();
            host.player.setGameMode(mode);
            host.player.method_5814(5.5, 64.0, 0.5);
            ticks(100);
            assertNull(lurker.method_5968(), mode);
            assertEquals(TheLurkerEntity.STATE_IDLE, lurker.getLurkerState(), mode);
            assertEquals(20.0f, host.player.method_6032(), mode);
        }
    }

    @Test
    void hideAndSeekStartsAfterTwoHundredChaseTicksAndReachesSeeking() {
        // First wait for the chase to begin, then count its length: exactly 200 ticks, ending in
        // announcing with its chat and action bar lines.
        runAwayUntil(state -> state == TheLurkerEntity.STATE_CHASING, 100);
        assertEquals(200, runAwayUntil(state -> state != TheLurkerEntity.STATE_CHASING, 300));
        assertEquals(TheLurkerEntity.STATE_ANNOUNCING, lurker.getLurkerState());
        assertEquals(List.of("[chat] The Lurker: Let's play Hide and Seek!", "[actionbar] RUN AND HIDE!"), messages());

        host.world.events.clear();
        // Announcing lasts 60 ticks, then counting 60 more; with the log cleared first, only the
        // countdown and the go line appear.
        assertEquals(60, tickUntil(state -> state == TheLurkerEntity.STATE_COUNTING, 100));
        assertEquals(60, tickUntil(state -> state == TheLurkerEntity.STATE_SEEKING, 100));
        List<String> expected = new ArrayList<>();
        // One action bar number per counting tick: 60 of them, 59 down to 0.
        for (int n = 59; n >= 0; n--) {
            expected.add("[actionbar] " + n);
        }
        expected.add("[actionbar] Ready or not, here I come!");
        assertEquals(expected, messages());
    }

    @Test
    void seekingEndsInGameOverAtHalfTimeWithTheLurkerAheadOfThePlayer() {
        runAwayUntil(state -> state == TheLurkerEntity.STATE_SEEKING, 600);
        host.world.events.clear();
        // Never found, seeking ends after 300 ticks; the first line shows 29 s left, and it ends
        // in GAME OVER without FOUND YOU.
        assertEquals(300, runAwayUntil(state -> state != TheLurkerEntity.STATE_SEEKING, 400));
        assertEquals(TheLurkerEntity.STATE_GAME_OVER, lurker.getLurkerState());
        // Game over puts the lurker at the centre of the player's block on x, 10 blocks ahead on
        // +z, at y 64.
        assertEquals(Math.floor(host.player.method_23317()) + 0.5, lurker.method_23317());
        assertEquals(10.5, lurker.method_23321(), "10 blocks ahead along the player's look (+z)");
        assertEquals(64.0, lurker.method_23318());
        List<String> messages = messages();
        assertEquals("[actionbar] Time left: 29s", messages.get(0));
        assertEquals(List.of("[chat] GAME OVER", "[actionbar] GAME OVER"), messages.subList(messages.size() - 2, messages.size()));
        assertFalse(messages.contains("[actionbar] FOUND YOU!"));
    }

    @Test
    void whileSeekingAPlayerWithinSevenBlocksIsFoundOnlyInSight() {
        runAwayUntil(state -> state == TheLurkerEntity.STATE_SEEKING, 600);
        // A stone wall 3 blocks ahead of the lurker, with the player 5 ahead: inside seven blocks
        // but out of sight.
        int wallX = (int) Math.floor(lurker.method_23317()) + 3;
        wall(wallX, class_2246.STONE);
        // One tick behind the wall leaves it seeking; removing the wall makes the next tick find
        // the player.
        host.player.method_5814(lurker.method_23317() + 5.0, 64.0, 0.5);
        ticks(1);
        assertEquals(TheLurkerEntity.STATE_SEEKING, lurker.getLurkerState(), "behind the wall");
        wall(wallX, class_2246.AIR);
        host.world.events.clear();
        // FOUND YOU is the second message of that tick.
        ticks(1);
        assertEquals(TheLurkerEntity.STATE_GAME_OVER, lurker.getLurkerState());
        assertEquals("[actionbar] FOUND YOU!", messages().get(1));
    }

    @Test
    void aLurkerStuckWhileSeekingBreaksOutAndGoesOnSeeking() {
        runAwayUntil(state -> state == TheLurkerEntity.STATE_SEEKING, 600);
        // The player is 20 blocks off behind the wall, so the lurker is blocked without finding
        // anyone.
        wall((int) Math.floor(lurker.method_23317()) + 3, class_2246.STONE);
        host.player.method_5814(lurker.method_23317() + 20.0, 64.0, 0.5);
        // Within 200 ticks it turns to breaking blocks, and 30 ticks later goes back to seeking.
        tickUntil(state -> state == TheLurkerEntity.STATE_BREAK_BLOCKS, 200);
        assertEquals(TheLurkerEntity.STATE_BREAK_BLOCKS, lurker.getLurkerState());
        ticks(30);
        assertEquals(TheLurkerEntity.STATE_SEEKING, lurker.getLurkerState());
    }

    @Test
    void triggerGameOverGoesStraightToGameOverThenSprints() {
        host.player.method_5814(30.5, 64.0, 0.5);
        // triggerGameOver skips hide and seek and puts the lurker 10 blocks ahead of the player on
        // +z: (30.5, 64, 10.5).
        lurker.triggerGameOver(host.player);
        assertEquals(TheLurkerEntity.STATE_GAME_OVER, lurker.getLurkerState());
        assertEquals("(30.50, 64.00, 10.50)", lurker.method_19538().toString(), "10 blocks ahead of the player");
        // Game over holds for 39 ticks; the 40th switches to sprinting with method_5624 true.
        ticks(39);
        assertEquals(TheLurkerEntity.STATE_GAME_OVER, lurker.getLurkerState());
        ticks(1);
        assertEquals(TheLurkerEntity.STATE_SPRINTING, lurker.getLurkerState());
        assertTrue(lurker.method_5624());
    }

    @Test
    void theTreeAttackFlingsLogsAndLeavesAtTickTwentyFive() {
        lurker.method_5977(true);
        // Three logs at x 4, y 64 to 66, topped by leaves at y 67, plus stone at x −4 that must
        // survive.
        for (int y = 64; y < 67; y++) {
            set(4, y, 0, class_2246.OAK_LOG);
        }
        set(4, 67, 0, class_2246.OAK_LEAVES);
        set(-4, 64, 0, class_2246.STONE);
        // The attack starts at once; blocks stay for 24 ticks and go on the 25th.
        lurker.startTreeAttack();
        assertEquals(TheLurkerEntity.STATE_TREE_ATTACK, lurker.getLurkerState());
        ticks(24);
        assertTrue(is(4, 64, 0, class_2246.OAK_LOG));
        ticks(1);
        assertTrue(is(4, 64, 0, class_2246.AIR) && is(4, 67, 0, class_2246.AIR));
        assertTrue(is(-4, 64, 0, class_2246.STONE), "only logs and leaves without a player");
        // The removed blocks come back as falling block entities, three logs then the leaves, in
        // world order.
        List<class_2248> flung = host.world.getEntities().stream().filter(e -> e.getType() == class_1299.FALLING_BLOCK)
                .map(e -> ((class_1540) e).getBlockState().method_26204()).toList();
        // Fifteen ticks after the fling the lurker sprints.
        assertEquals(List.of(class_2246.OAK_LOG, class_2246.OAK_LOG, class_2246.OAK_LOG, class_2246.OAK_LEAVES), flung);
        ticks(15);
        assertEquals(TheLurkerEntity.STATE_SPRINTING, lurker.getLurkerState());
    }

    @Test
    void leavesWithinTwoBlocksAreClearedEveryFiveTicks() {
        // Leaves 2 and 3 blocks off on x at y 66; only the nearer falls within reach of clearing.
        lurker.method_5977(true);
        set(2, 66, 0, class_2246.OAK_LEAVES);
        set(3, 66, 0, class_2246.OAK_LEAVES);
        // Nothing cleared after 4 ticks; the fifth tick clears the leaf 2 blocks off and keeps the
        // one 3 off.
        ticks(4);
        assertTrue(is(2, 66, 0, class_2246.OAK_LEAVES));
        ticks(1);
        assertTrue(is(2, 66, 0, class_2246.AIR));
        assertTrue(is(3, 66, 0, class_2246.OAK_LEAVES));
    }

    @Test
    void aStuckLurkerBreaksTheWallButNotBedrock() {
        // A stone wall at x 4 with bedrock at (4, 65, 0) stands between the lurker and its target
        // at x 14.5.
        wall(4, class_2246.STONE);
        set(4, 65, 0, class_2246.field_9987);
        host.player.method_5814(14.5, 64.0, 0.5);
        lurker.method_5980(host.player);
        tickUntil(state -> state == TheLurkerEntity.STATE_BREAK_BLOCKS, 200);
        assertEquals(TheLurkerEntity.STATE_BREAK_BLOCKS, lurker.getLurkerState());
        ticks(15);
        // Fifteen ticks into breaking, a middle and a corner block of the wall are gone but
        // bedrock stays.
        assertTrue(is(4, 64, 0, class_2246.AIR) && is(4, 68, 2, class_2246.AIR));
        assertTrue(is(4, 65, 0, class_2246.field_9987));
        ticks(15);
        assertEquals(TheLurkerEntity.STATE_CHASING, lurker.getLurkerState());
    }

    @Test
    void touchingAWallAtTheStuckCheckAfterWalkingThereIsNotBeingStuck() {
        host.player.method_5814(30.5, 64.0, 0.5);
        lurker.method_5980(host.player);
        // The stuck check runs every 40 ticks; the next one is on the 80th.
        ticks(79);
        // Just before the check the wall goes up at x 12 and the lurker is placed at 11.9, against
        // its face.
        wall(12, class_2246.STONE);
        lurker.method_5814(11.9, 64.0, 0.5);
        ticks(1);
        // At the check on tick 80 the lurker is touching the wall (field_5976 set), yet it keeps
        // chasing.
        assertTrue(lurker.field_5976, "touching the wall");
        assertEquals(TheLurkerEntity.STATE_CHASING, lurker.getLurkerState());
    }

    @Test
    void itIsRemovedFortyTicksAfterDeath() {
        // 1000 damage kills it; the body stays 39 ticks and is removed on the 40th.
        lurker.method_5643(host.world.method_48963().method_48831(), 1000.0f);
        ticks(39);
        assertTrue(host.world.getEntities().contains(lurker));
        ticks(1);
        assertFalse(host.world.getEntities().contains(lurker));
    }

    private List<String> messages() {
        // Only chat and action bar lines are kept, in the order they were logged.
        return host.world.events.stream().filter(e -> e.startsWith("[chat]") || e.startsWith("[actionbar]")).toList();
    }
}
