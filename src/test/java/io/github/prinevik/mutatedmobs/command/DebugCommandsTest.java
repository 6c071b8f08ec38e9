/*
 * Runs the mutant and lurker debug commands through the server Host's dispatcher and checks
 * feedback, return codes, effects on spawned mobs, the permission check and tab completion. run
 * keeps the dispatcher's int result in a field and returns the source's feedback list, so result
 * is read only after the run it refers to. all filters the world's entities by class, keeping
 * world order.
 */
package io.github.prinevik.mutatedmobs.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class DebugCommandsTest {
    private Host host;
    /**
     * Return value of the last run; the gameover test expects 0 when no lurker is near.
     */
    private int result;

    @BeforeEach
    void load() {
        host = Loaded.server();
    }

    private List<String> run(String command) throws CommandSyntaxException {
        return run(command, host.commandSource());
    }

    private List<String> run(String command, class_2168 source) throws CommandSyntaxException {
        // Feedback is read from the source the command ran with, so console and guest sources keep
        // their own lists.
        result = host.dispatcher.execute(command, source);
        return source.feedback;
    }

    private <T extends class_1297> List<T> all(Class<T> type) {
        return host.world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void mutantSpawnPlacesTheMobAtTheSource() throws CommandSyntaxException {
        host.player.method_5814(3.5, 64.0, -2.5);
        assertEquals(List.of("Spawned Withered Mutant"), run("mutant spawn"));
        WitheredMutantEntity mutant = all(WitheredMutantEntity.class).get(0);
        // Compared as strings: spawn puts the mutant exactly at the player's position, the command
        // source.
        assertEquals(new class_243(3.5, 64.0, -2.5).toString(), mutant.method_19538().toString());
        // A plain spawn keeps the AI on, unlike spawnnoai.
        assertEquals(false, mutant.isAiDisabled());
    }

    @Test
    void mutantAnimSetsTheDebugIndexByNameByNumberAndFallsBackToZero() throws CommandSyntaxException {
        run("mutant spawn");
        WitheredMutantEntity mutant = all(WitheredMutantEntity.class).get(0);
        // Feedback shows the resolved name and index, and walk resolves to 7.
        assertEquals(List.of("Playing: walk (7)"), run("mutant anim walk"));
        assertEquals(7, mutant.getDebugAnimation());
        // A bare number sets the index directly.
        run("mutant anim 3");
        assertEquals(3, mutant.getDebugAnimation());
        // An unknown name does not fail; it resolves to index 0.
        assertEquals(List.of("Playing: nosuch (0)"), run("mutant anim nosuch"));
        assertEquals(0, mutant.getDebugAnimation());
        // animstop clears the debug index to -1, and attack starts the attack timer at 25 ticks.
        run("mutant animstop");
        assertEquals(-1, mutant.getDebugAnimation());
        run("mutant attack");
        assertEquals(25, mutant.getAttackAnimTicks());
    }

    @Test
    void lurkerSpawnNoAiFacesLikeThePlayerAndTakesAnimations() throws CommandSyntaxException {
        // With the player's yaw at 90, spawnnoai copies it to the lurker's yaw and to field_6283.
        host.player.method_36456(90.0f);
        assertEquals(List.of("Spawned The Lurker (no AI)"), run("lurker spawnnoai"));
        TheLurkerEntity lurker = all(TheLurkerEntity.class).get(0);
        assertTrue(lurker.isAiDisabled());
        assertEquals(90.0f, lurker.method_36454());
        assertEquals(90.0f, lurker.field_6283);
        run("lurker anim attack");
        // For the lurker, attack is index 2, third of idle, walk, attack.
        assertEquals(2, lurker.getDebugAnimation());
    }

    @Test
    void gameoverNeedsAPlayerAndALurkerNearby() throws CommandSyntaxException {
        // With only the player in the world, gameover finds no lurker and returns 0.
        assertEquals(List.of("No Lurker found nearby"), run("lurker gameover"));
        assertEquals(0, result);
        // Null entity at level 4: passes the permission check but fails the player check.
        class_2168 console = new class_2168(host.world, class_243.ZERO, null, 4);
        assertEquals(List.of("Must be run by a player"), run("lurker gameover", console));

        run("lurker spawn");
        // Once a lurker is near, gameover puts it in STATE_GAME_OVER and sends GAME OVER to chat
        // and action bar.
        assertEquals(List.of("Triggered GAME OVER on nearby Lurker"), run("lurker gameover"));
        assertEquals(TheLurkerEntity.STATE_GAME_OVER, all(TheLurkerEntity.class).get(0).getLurkerState());
        assertTrue(host.world.events.containsAll(List.of("[chat] GAME OVER", "[actionbar] GAME OVER")));
    }

    @Test
    void aSourceBelowOpLevelTwoIsRefused() {
        // A level 1 source is refused with a syntax exception, and the world still holds only the
        // player, so neither spawn ran.
        class_2168 guest = new class_2168(host.world, host.player.method_19538(), host.player, 1);
        assertThrows(CommandSyntaxException.class, () -> run("mutant spawn", guest));
        assertThrows(CommandSyntaxException.class, () -> run("lurker spawn", guest));
        assertEquals(List.of(host.player), host.world.getEntities());
    }

    @Test
    void animationNamesComplete() throws CommandSyntaxException {
        // Completion filters by prefix: "s" leaves the two swing names; an empty argument gives
        // all three lurker names in order.
        assertEquals(List.of("swing_left", "swing_right"), complete("mutant anim s"));
        assertEquals(List.of("idle", "walk", "attack"), complete("lurker anim "));
    }

    private List<String> complete(String partial) throws CommandSyntaxException {
        return host.dispatcher.getCompletionSuggestions(partial, host.commandSource()).getList().stream().map(Suggestion::getText).toList();
    }
}
