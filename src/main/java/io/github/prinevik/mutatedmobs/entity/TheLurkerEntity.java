/*
 * Defines a hostile mob whose behaviour is a server-side state machine, held in a synced integer,
 * covering a chase, a hide-and-seek round, a sprint and several block-destroying attacks. Each
 * server tick, tickServerLogic first advances any running freeze attack and otherwise handles the
 * current state. The separate LurkerChaseGoal moves the mob toward its target outside the
 * fixed-position states and can start a freeze attack on its own. Per-phase counters live in plain
 * server fields, while the state, attack timers, countdown and flags go through the data tracker
 * so clients can read them through the public getters. Every 40 ticks a stuck check can interrupt
 * a chase, seek or sprint with a block-breaking phase that later resumes the right state.
 */
package io.github.prinevik.mutatedmobs.entity;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1409;
import net.minecraft.class_1540;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

public class TheLurkerEntity extends class_1588 {

    /**
     * Values stored in LURKER_STATE. STATE_FREEZE_ATTACK has no case in the switch, because while
     * ATTACK_TICKS is positive tickServerLogic returns before reaching the switch.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CHASING = 1;
    public static final int STATE_ANNOUNCING = 2; // "Let's play Hide and Seek"
    public static final int STATE_COUNTING = 3; // Counting down
    public static final int STATE_SEEKING = 4; // Hunting the player
    public static final int STATE_GAME_OVER = 5; // "GAME OVER" - teleported near player
    public static final int STATE_SPRINTING = 6;
    public static final int STATE_FREEZE_ATTACK = 7;
    public static final int STATE_TREE_ATTACK = 8;
    public static final int STATE_BREAK_BLOCKS = 9; // Breaking blocks when stuck

    /**
     * Synced through the data tracker; every key declared here must be registered with a starting
     * value in method_5693 before any getter reads it.
     */
    private static final class_2940<Integer> LURKER_STATE = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13327);
    /**
     * Counts down from ATTACK_ANIM_DURATION to 0 during a freeze attack; any value above zero
     * pauses the state switch and makes method_6510 return true.
     */
    private static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13327);
    /**
     * Written only by setDebugAnimation and read by getDebugAnimation; it starts at -1.
     */
    private static final class_2940<Integer> DEBUG_ANIM = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13327);
    /**
     * Countdown in ticks during STATE_COUNTING. It is set to 60 when counting begins and lowered
     * by one each tick, so the number shown runs from 59 down to 0 over three seconds.
     */
    private static final class_2940<Integer> COUNTDOWN_VALUE = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13327);
    /**
     * Client-visible copy of treeAttackTicks, rewritten every tree-attack tick and reset to 0 when
     * the tree attack ends.
     */
    private static final class_2940<Integer> TREE_ATTACK_TICKS = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13327);
    /**
     * Selects the stronger speed, jump and leap values in the sprint and chase code; registered as
     * false.
     */
    private static final class_2940<Boolean> IS_ENRAGED = class_2945.method_12791(TheLurkerEntity.class,
            class_2943.field_13323);

    /**
     * Ticks spent dying, counted in method_6108 and exposed through getDeathTicks.
     */
    private int deathTicks = 0;

    /**
     * Per-phase tick counters kept only in server fields; each is reset when its phase starts, and
     * triggerGameOver clears all seven.
     */
    private int chaseTicks = 0;
    private int announceTicks = 0;
    private int countdownTicks = 0;
    private int seekTicks = 0;
    private int gameOverTicks = 0;
    private int treeAttackTicks = 0;
    private int stuckBreakTicks = 0;

    /**
     * Freeze-attack timeline in ticks since the start: ATTACK_TICKS starts at 40, the first
     * decrement gives ticksIntoAttack 1, freezing applies from 3 on and the lethal hit lands once
     * at 35. The tree attack reuses ATTACK_ANIM_DURATION as its length.
     */
    private static final int ATTACK_ANIM_DURATION = 40;
    private static final int FREEZE_START = 3;
    private static final int DAMAGE_TICK = 35;
    private static final int TREE_EXPLODE_TICK = 25; // When trees explode during attack
    private static final int CHASE_DURATION = 200; // 10 seconds before Hide and Seek activates
    private static final int ANNOUNCE_DURATION = 60; // 3 seconds
    private static final int SEEK_DURATION = 600; // 30 seconds max before auto-end
    private static final int GAME_OVER_DISPLAY = 40; // 2 seconds showing GAME OVER text
    /**
     * Squared range of 7 blocks (49), used both for freeze attacks and for finding the player
     * while seeking; it is compared against squared distances, so no square root is needed.
     */
    private static final double FREEZE_DISTANCE_SQ = 7.0 * 7.0;
    private static final int BREAK_BLOCKS_DURATION = 30; // Time to break blocks when stuck

    /**
     * Limits each freeze attack to a single lethal hit; it is cleared both when an attack starts
     * and when it ends.
     */
    private boolean dealtDamageThisAttack = false;
    /**
     * Entity held and damaged during the current freeze attack, null when no attack is running.
     */
    private class_1309 frozenTarget = null;
    /**
     * Player chosen for the hide-and-seek round. It ties the round to one player even if the mob's
     * target changes, and whether it is null decides which state block breaking returns to.
     */
    private class_3222 hideAndSeekTarget = null;
    private boolean teleportedAtHalf = false; // Whether we already teleported at the halfway point
    private boolean seekingBeforeBreak = false; // Whether block breaking interrupted seeking

    private int treeDestroyTicks = 0;
    private class_2338 currentTreeTarget = null;
    private boolean treeExploded = false; // Whether trees already exploded this attack

    // Stuck detection
    private class_243 lastPosition = null;
    /**
     * Counts ticks up to 40 between stuck checks; lastPosition above holds the position sampled at
     * the previous check, or null after a reset. LurkerChaseGoal reads this timer and zeroes it
     * after an emergency jump, which also postpones the next checkIfStuck.
     */
    private int stuckCheckTimer = 0;

    /**
     * Sets the experience reward to 100 and adjusts pathfinding penalties for three node types;
     * the -1 penalty makes that node type unusable for paths. The navigation flags are set only
     * when the navigation is a class_1409.
     */
    public TheLurkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 100;
        this.method_5941(class_7.field_9, 16.0f);
        this.method_5941(class_7.field_3, -1.0f);
        this.method_5941(class_7.field_18, 8.0f);
        if (this.method_5942() instanceof class_1409 mobNav) {
            mobNav.method_6363(true);
            mobNav.method_6354(false);
            mobNav.method_35139(true);
            mobNav.method_46645(true);
        }

        this.method_49477(1.5f); // Step height
    }

    /**
     * Registers all six synced keys with their defaults; DEBUG_ANIM starts at -1 and the rest
     * start at zero or false.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(LURKER_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(DEBUG_ANIM, -1);
        this.field_6011.method_12784(COUNTDOWN_VALUE, 0);
        this.field_6011.method_12784(TREE_ATTACK_TICKS, 0);
        this.field_6011.method_12784(IS_ENRAGED, false);
    }

    /**
     * Lower priority numbers win, so LurkerChaseGoal at 1 outranks the wandering and looking
     * goals. Targets come first from retaliation against attackers, then from nearby players who
     * are neither in creative mode nor spectating.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new LurkerChaseGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.4));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));

        this.field_6185.method_6277(2,
                new class_1400<class_1657>(this, class_1657.class, 10, true, false,
                        (entity) -> {
                            if (entity instanceof class_1657 player) {
                                return !player.method_7337() && !player.method_7325();
                            }
                            return true;
                        }));
    }

    /**
     * Adds 300 health, 0.25 base speed, 12 armor, full knockback resistance and a 64-block follow
     * range on top of the hostile-mob defaults.
     */
    public static class_5132.class_5133 createLurkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 300.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 999.0D) // Almost unlimited damage
                .method_26868(class_5134.field_23724, 12.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23717, 64.0D) // Follow range
        ;
    }

    /**
     * Runs the vanilla tick, then, on the server only, advances the state machine every tick and
     * clears leaves on ticks whose age is a multiple of 5; clients rely on the synced values.
     */
    @Override
    public void method_5773() {
        super.method_5773();

        if (!this.method_37908().method_8608()) {
            tickServerLogic();

            // Destroy leaves around the lurker every 5 ticks
            if (this.field_6012 % 5 == 0) {
                destroyLeavesInPath();
            }
        }
    }

    /**
     * Scans a 5 by 5 area from feet level to 6 blocks up (175 positions) and breaks every leaf
     * block with drops. It touches nothing else and runs whatever the current state is.
     */
    private void destroyLeavesInPath() {
        class_1937 world = this.method_37908();
        class_2338 lurkerPos = this.method_24515();

        // Check blocks around lurker in a small radius and destroy leaves
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = 0; dy <= 6; dy++) {
                    class_2338 checkPos = lurkerPos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(checkPos);

                    // Check if it's a leaf (using LeavesBlock instance check)
                    if (state.method_26204() instanceof class_2397) {
                        // Drop as item and destroy
                        world.method_22352(checkPos, true);
                    }
                }
            }
        }
    }

    /**
     * Breaks breakable blocks in a slab one block ahead, three wide and five tall. Called by
     * LurkerChaseGoal after an emergency jump; the sound plays even when nothing broke.
     */
    private void destroyBlocksInPath() {
        if (this.method_37908().method_8608())
            return;

        class_1937 world = this.method_37908();
        class_2338 lurkerPos = this.method_24515();
        class_243 lookVec = this.method_5828(1.0F);

        // Get direction we're trying to go
        int facingX = lookVec.field_1352 > 0.3 ? 1 : (lookVec.field_1352 < -0.3 ? -1 : 0);
        int facingZ = lookVec.field_1350 > 0.3 ? 1 : (lookVec.field_1350 < -0.3 ? -1 : 0);

        // Destroy blocks directly in front at various heights
        for (int dy = 0; dy <= 4; dy++) {
            for (int offset = -1; offset <= 1; offset++) {
                class_2338 checkPos;
                if (facingX != 0) {
                    checkPos = lurkerPos.method_10069(facingX, dy, offset);
                } else if (facingZ != 0) {
                    checkPos = lurkerPos.method_10069(offset, dy, facingZ);
                } else {
                    checkPos = lurkerPos.method_10069(1, dy, 0);
                }

                class_2680 state = world.method_8320(checkPos);
                // Destroy solid non-air blocks that aren't too hard
                if (!state.method_26215() && state.method_26214(world, checkPos) >= 0
                        && state.method_26214(world, checkPos) < 50) {
                    world.method_22352(checkPos, true);
                }
            }
        }

        // Play destruction sound
        world.method_8396(null, lurkerPos, class_3417.field_21076, class_3419.field_15251, 1.0F, 0.5F);
    }

    /**
     * Flings up to three log or leaf blocks from the two rows ahead as falling blocks. It aims
     * along the horizontal direction to the target, or along the look vector when there is no
     * target. LurkerChaseGoal calls it every 30 ticks of age.
     */
    public void destroyTreesInPath() {
        if (this.method_37908().method_8608())
            return;

        class_1937 world = this.method_37908();
        class_2338 lurkerPos = this.method_24515();
        class_243 moveDir;

        class_1309 target = this.method_5968();
        if (target != null) {
            moveDir = new class_243(target.method_23317() - this.method_23317(), 0, target.method_23321() - this.method_23321()).method_1029();
        } else {
            moveDir = this.method_5828(1.0F);
        }

        // Same 0.3 threshold as destroyBlocksInPath, but the side offset goes on Z when facingX is
        // set and on X otherwise. Diagonal example: facingX 1, facingZ 1, forward 2 and side -1
        // give the offset (2, dy, 1).
        int facingX = moveDir.field_1352 > 0.3 ? 1 : (moveDir.field_1352 < -0.3 ? -1 : 0);
        int facingZ = moveDir.field_1350 > 0.3 ? 1 : (moveDir.field_1350 < -0.3 ? -1 : 0);

        int flung = 0;
        int maxFlung = 3;

        // The flung < maxFlung test in all three loop headers stops the scan as soon as the third
        // block is taken; the scan goes nearest row first, then side by side, then bottom up.
        for (int forward = 1; forward <= 2 && flung < maxFlung; forward++) {
            for (int side = -1; side <= 1 && flung < maxFlung; side++) {
                for (int dy = 0; dy <= 5 && flung < maxFlung; dy++) {
                    int dx = facingX * forward;
                    int dz = facingZ * forward;

                    if (facingX != 0) {
                        dz += side;
                    } else {
                        dx += side;
                    }

                    class_2338 checkPos = lurkerPos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(checkPos);

                    // Check if it's a log or leaf
                    if (state.method_26164(class_3481.field_15475)
                            || state.method_26204() instanceof class_2397) {
                        // Create falling block entity and fling it!
                        class_1540 fallingBlock = class_1540.method_40005(world, checkPos, state);
                        if (fallingBlock != null) {
                            // Fling towards movement direction
                            double flingX = moveDir.field_1352 * (1.5 + this.field_5974.method_43058());
                            double flingY = 0.5 + this.field_5974.method_43058() * 0.5;
                            double flingZ = moveDir.field_1350 * (1.5 + this.field_5974.method_43058());

                            // Add some randomness for scattered effect
                            flingX += (this.field_5974.method_43058() - 0.5) * 0.8;
                            flingZ += (this.field_5974.method_43058() - 0.5) * 0.8;

                            fallingBlock.method_18800(flingX, flingY, flingZ);
                            fallingBlock.field_7193 = false;
                        }
                        // The block is removed whether or not a falling entity was made, and it
                        // still counts toward the cap of three.
                        world.method_8650(checkPos, false);
                        flung++;
                    }
                }
            }
        }

        // The sound plays only when at least one block was flung.
        if (flung > 0) {
            world.method_8396(null, lurkerPos, class_3417.field_14742, class_3419.field_15251, 0.6F, 0.9F);
        }
    }

    /**
     * Advances the stuck timer first. A running freeze attack then takes the whole tick, and only
     * otherwise does the switch handle the current state.
     */
    private void tickServerLogic() {
        int state = getLurkerState();
        int attackTicks = field_6011.method_12789(ATTACK_TICKS);

        // Periodic stuck checking
        stuckCheckTimer++;
        // The stuck timer keeps counting during attacks, but during a freeze attack checkIfStuck
        // only clears lastPosition.
        if (stuckCheckTimer >= 40) {
            stuckCheckTimer = 0;
            checkIfStuck();
        }

        // While a freeze attack runs, the timer drops first, navigation stops and the method
        // returns before the switch, so no other state logic runs until the timer reaches 0.
        if (attackTicks > 0) {
            attackTicks--;
            field_6011.method_12778(ATTACK_TICKS, attackTicks);
            method_5942().method_6340();

            // After the decrement, attackTicks 39 gives ticksIntoAttack 1; freezing starts at
            // attackTicks 37 and damage comes at attackTicks 5.
            int ticksIntoAttack = ATTACK_ANIM_DURATION - attackTicks;

            if (ticksIntoAttack >= FREEZE_START && frozenTarget != null && frozenTarget.method_5805()) {
                // Five-tick effects at amplifiers 255 and 128 are re-applied every tick, which
                // keeps the target held. Horizontal velocity is zeroed and vertical velocity kept,
                // so the target still falls.
                frozenTarget.method_6092(new class_1293(class_1294.field_5909, 5, 255, false, false));
                frozenTarget.method_6092(new class_1293(class_1294.field_5913, 5, 128, false, false));

                frozenTarget.method_18800(0, frozenTarget.method_18798().field_1351, 0);
                method_5951(frozenTarget, 30.0f, 30.0f);
            }

            if (ticksIntoAttack >= DAMAGE_TICK && !dealtDamageThisAttack && frozenTarget != null
                    && frozenTarget.method_5805()) {
                // Deals Float.MAX_VALUE damage from a mob-attack source, and the flag stops a
                // repeat on later ticks. If the target has died, no damage is dealt and the timer
                // still runs down to 0.
                frozenTarget.method_5643(method_37908().method_48963().method_48812(this), Float.MAX_VALUE);
                dealtDamageThisAttack = true;
            }

            // When the attack ends, the mob goes back to idle and the hide-and-seek round is
            // dropped, so any later round starts over with a fresh 200-tick chase.
            if (attackTicks == 0) {
                dealtDamageThisAttack = false;
                frozenTarget = null;
                setLurkerState(STATE_IDLE);
                chaseTicks = 0;
                hideAndSeekTarget = null;
            }
            return;
        }

        class_1309 target = method_5968();

        switch (state) {
            case STATE_IDLE:
                chaseTicks = 0;
                // The idle state only waits for a living target that is not in creative or
                // spectator mode; the state machine does not move the mob here.
                if (target != null && target.method_5805() && !isTargetCreativeOrSpectator(target)) {
                    setLurkerState(STATE_CHASING);
                }
                break;

            case STATE_CHASING:
                if (target == null || !target.method_5805() || isTargetCreativeOrSpectator(target)) {
                    setLurkerState(STATE_IDLE);
                    chaseTicks = 0;
                    break;
                }
                chaseTicks++;

                double distSq = this.method_5858(target);
                // Here a freeze needs both range and line of sight. After CHASE_DURATION (200
                // ticks) of chasing, only a server-player target starts hide and seek; other
                // targets just keep being chased.
                if (distSq <= FREEZE_DISTANCE_SQ && this.method_6057(target)) {
                    startFreezeAttack(target);
                } else if (chaseTicks >= CHASE_DURATION && target instanceof class_3222 serverPlayer) {
                    startHideAndSeek(serverPlayer);
                }
                break;

            case STATE_ANNOUNCING:
                announceTicks++;
                method_5942().method_6340(); // Stay still during announcement
                // After 60 ticks of standing still, counting begins with COUNTDOWN_VALUE at 60.
                if (announceTicks >= ANNOUNCE_DURATION) {
                    setLurkerState(STATE_COUNTING);
                    countdownTicks = 0;
                    field_6011.method_12778(COUNTDOWN_VALUE, 60);
                }
                break;

            case STATE_COUNTING:
                method_5942().method_6340();
                countdownTicks++;

                // COUNTDOWN_VALUE is both the timer and the number shown: 60 becomes 59 on the
                // first tick, so the player sees 59 down to 0 on the action bar.
                int countdown = field_6011.method_12789(COUNTDOWN_VALUE);
                countdown--;
                field_6011.method_12778(COUNTDOWN_VALUE, countdown);

                if (hideAndSeekTarget != null && hideAndSeekTarget.method_5805()) {
                    // Picks one of three colours by band. Example: 45 uses the first colour, 20
                    // the second and 5 the third.
                    class_124 color = countdown > 30 ? class_124.field_1054
                            : (countdown > 10 ? class_124.field_1065 : class_124.field_1061);
                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("" + countdown)
                                    .method_27695(color, class_124.field_1067),
                            true);
                }
                // At zero, seeking starts and the mob finally targets the player. If the player is
                // gone, the state still becomes seeking, and the seek case drops back to idle on
                // the next tick.
                if (countdown <= 0) {
                    // Start seeking!
                    setLurkerState(STATE_SEEKING);
                    seekTicks = 0;
                    teleportedAtHalf = false;
                    if (hideAndSeekTarget != null && hideAndSeekTarget.method_5805()) {
                        hideAndSeekTarget.method_7353(
                                class_2561.method_43470("Ready or not, here I come!")
                                        .method_27695(class_124.field_1079, class_124.field_1067),
                                true);
                        method_5980(hideAndSeekTarget);
                    }
                }
                break;

            case STATE_SEEKING:
                seekTicks++;

                // Check if target disappeared or is invalid
                if (hideAndSeekTarget == null || !hideAndSeekTarget.method_5805() ||
                        isTargetCreativeOrSpectator(hideAndSeekTarget)) {
                    setLurkerState(STATE_IDLE);
                    chaseTicks = 0;
                    hideAndSeekTarget = null;
                    break;
                }

                // Actively track the player during seeking
                int secondsLeft = (SEEK_DURATION - seekTicks) / 20;
                // Seconds left comes from integer division of the remaining ticks: seekTicks 1
                // gives 599 / 20 = 29, and seekTicks 300 gives 15, the point where the halfway
                // teleport ends the seek.
                hideAndSeekTarget.method_7353(
                        class_2561.method_43470("Time left: " + secondsLeft + "s")
                                .method_27692(class_124.field_1054),
                        true);
                // Re-set every tick so that LurkerChaseGoal, which follows method_5968, keeps
                // moving toward this player.
                method_5980(hideAndSeekTarget);
                // Check if found player
                if (this.method_6057(hideAndSeekTarget) && this.method_5858(hideAndSeekTarget) <= FREEZE_DISTANCE_SQ) {
                    teleportAheadOfPlayer(hideAndSeekTarget);
                    setLurkerState(STATE_GAME_OVER);
                    gameOverTicks = 0;
                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("FOUND YOU!")
                                    .method_27695(class_124.field_1079, class_124.field_1067),
                            true);
                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("GAME OVER")
                                    .method_27695(class_124.field_1079, class_124.field_1067, class_124.field_1051),
                            false);
                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("GAME OVER")
                                    .method_27695(class_124.field_1079, class_124.field_1067),
                            true);
                }

                else if (!teleportedAtHalf && seekTicks >= SEEK_DURATION / 2) {
                    // Teleport once at halfway point
                    teleportedAtHalf = true;
                    // At the halfway point (seekTicks 300), if the player has not been found, the
                    // same teleport and GAME OVER happen without FOUND YOU, and teleportedAtHalf
                    // stops it from happening twice.
                    teleportAheadOfPlayer(hideAndSeekTarget);
                    setLurkerState(STATE_GAME_OVER);
                    gameOverTicks = 0;

                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("GAME OVER")
                                    .method_27695(class_124.field_1079, class_124.field_1067, class_124.field_1051),
                            false);
                    hideAndSeekTarget.method_7353(
                            class_2561.method_43470("GAME OVER")
                                    .method_27695(class_124.field_1079, class_124.field_1067),
                            true);
                }

                else if (seekTicks >= SEEK_DURATION) {
                    // The 600-tick limit ends the round: the mob goes idle and the round target is
                    // cleared.
                    setLurkerState(STATE_IDLE);
                    chaseTicks = 0;
                    hideAndSeekTarget = null;
                }
                break;

            case STATE_GAME_OVER:
                // GAME OVER display - lurker waits near player
                gameOverTicks++;
                // Holds still, facing the player, for GAME_OVER_DISPLAY (40) ticks, then switches
                // to sprinting with the player as its target.
                method_5942().method_6340();

                // Keep looking at the player
                if (hideAndSeekTarget != null && hideAndSeekTarget.method_5805()) {
                    method_5951(hideAndSeekTarget, 30.0f, 30.0f);
                }

                if (gameOverTicks >= GAME_OVER_DISPLAY) {
                    setLurkerState(STATE_SPRINTING);
                    if (hideAndSeekTarget != null) {
                        method_5980(hideAndSeekTarget);
                    }
                }
                break;

            case STATE_SPRINTING:
                // Sprinting ends only when the round target is null or dead; this case does not
                // check for creative or spectator mode.
                if (hideAndSeekTarget == null || !hideAndSeekTarget.method_5805()) {
                    setLurkerState(STATE_IDLE);
                    chaseTicks = 0;
                    hideAndSeekTarget = null;
                    break;
                }

                method_5980(hideAndSeekTarget);

                // A tree attack starts when the player is more than 2 blocks higher and within 5
                // blocks horizontally (25 is 5 squared), for example 3 up and 4 across. Otherwise
                // the mob sprints with boosts.
                double heightDiff = hideAndSeekTarget.method_23318() - this.method_23318();
                double horizontalDistSq = Math.pow(hideAndSeekTarget.method_23317() - this.method_23317(), 2)
                        + Math.pow(hideAndSeekTarget.method_23321() - this.method_23321(), 2);

                if (heightDiff > 2.0 && horizontalDistSq < 25.0) {
                    startTreeAttack();
                } else {
                    // Speed amplifier 5, or 7 when enraged, for 40 ticks; it is added only when no
                    // speed effect is active, so the effect is not refreshed every tick.
                    int speedLevel = isEnraged() ? 7 : 5;
                    if (!this.method_6059(class_1294.field_5904)) {
                        this.method_6092(new class_1293(class_1294.field_5904, 40, speedLevel, false, false));
                    }

                    // When the mob is on the ground and blocked horizontally, its velocity is
                    // replaced by a jump toward the player: 0.9 up and 0.6 forward, or 1.5 and 1.2
                    // when enraged.
                    if (this.method_24828() && this.field_5976) {

                        double jumpPower = isEnraged() ? 1.5 : 0.9;
                        class_243 toTarget = new class_243(
                                hideAndSeekTarget.method_23317() - this.method_23317(),
                                0,
                                hideAndSeekTarget.method_23321() - this.method_23321()).method_1029();

                        double forwardPush = isEnraged() ? 1.2 : 0.6;
                        this.method_18800(toTarget.field_1352 * forwardPush, jumpPower, toTarget.field_1350 * forwardPush);

                        this.method_37908().method_8396(null, this.method_24515(),
                                class_3417.field_14929, class_3419.field_15251, 1.0F, 0.6F);
                    }

                    // Enraged only: each grounded tick has a 1 in 15 chance of a leap 1.8 to 2.5
                    // up and 2.0 to 2.5 forward.
                    if (isEnraged() && this.method_24828() && this.field_5974.method_43048(15) == 0) {
                        class_243 toTarget = new class_243(
                                hideAndSeekTarget.method_23317() - this.method_23317(),
                                0,
                                hideAndSeekTarget.method_23321() - this.method_23321()).method_1029();
                        double leapPower = 1.8 + this.field_5974.method_43058() * 0.7;
                        double forwardPower = 2.0 + this.field_5974.method_43058() * 0.5;
                        this.method_18800(toTarget.field_1352 * forwardPower, leapPower, toTarget.field_1350 * forwardPower);

                        this.method_37908().method_8396(null, this.method_24515(),
                                class_3417.field_14733, class_3419.field_15251, 1.5F, 0.8F);
                    }
                }

                // This check runs even on a tick that just started a tree attack, so a nearby
                // visible player turns that tick straight into a freeze attack.
                if (this.method_5858(hideAndSeekTarget) <= FREEZE_DISTANCE_SQ &&
                        this.method_6057(hideAndSeekTarget)) {
                    startFreezeAttack(hideAndSeekTarget);
                    break;
                }
                break;

            case STATE_TREE_ATTACK:
                // The tree attack stands still facing the player, explodes once at tick 25 and
                // returns to sprinting at tick 40, mirroring its count into TREE_ATTACK_TICKS.
                treeAttackTicks++;
                field_6011.method_12778(TREE_ATTACK_TICKS, treeAttackTicks);
                method_5942().method_6340();

                if (hideAndSeekTarget != null && hideAndSeekTarget.method_5805()) {
                    method_5951(hideAndSeekTarget, 30.0f, 30.0f);
                }

                if (treeAttackTicks >= TREE_EXPLODE_TICK && !treeExploded) {
                    treeExploded = true;
                    // hideAndSeekTarget can be null here; explodeTreeAroundPlayer then destroys
                    // only log and leaf blocks and skips the knockback.
                    explodeTreeAroundPlayer(hideAndSeekTarget);
                }

                if (treeAttackTicks >= ATTACK_ANIM_DURATION) {
                    setLurkerState(STATE_SPRINTING);
                    treeAttackTicks = 0;
                    field_6011.method_12778(TREE_ATTACK_TICKS, 0);
                    treeExploded = false;
                }
                break;

            case STATE_BREAK_BLOCKS:
                // Breaking blocks when stuck
                stuckBreakTicks++;
                // The break phase lasts BREAK_BLOCKS_DURATION (30) ticks, with one burst at tick
                // 15.
                method_5942().method_6340();

                // Break blocks once, halfway through
                if (stuckBreakTicks == 15) {
                    breakBlocksAround();
                }

                // Done breaking, go back to chasing, seeking or sprinting
                if (stuckBreakTicks >= BREAK_BLOCKS_DURATION) {
                    stuckBreakTicks = 0;
                    // With a round running, the mob resumes seeking if that was the interrupted
                    // state and sprinting otherwise; with no round it returns to chasing, which
                    // falls to idle on the next tick if the target is gone.
                    if (hideAndSeekTarget != null) {
                        setLurkerState(seekingBeforeBreak ? STATE_SEEKING : STATE_SPRINTING);
                    } else {
                        setLurkerState(STATE_CHASING);
                    }
                }
                break;
        }
    }

    /**
     * Only players can be excluded; any other living target counts as valid.
     */
    private boolean isTargetCreativeOrSpectator(class_1309 target) {
        if (target instanceof class_1657 player) {
            return player.method_7337() || player.method_7325();
        }
        return false;
    }

    /**
     * Stores the player as the round target and enters announcing, leaving the mob's own target as
     * it is. One message goes to chat and one to the action bar.
     */
    private void startHideAndSeek(class_3222 player) {
        hideAndSeekTarget = player;
        setLurkerState(STATE_ANNOUNCING);
        announceTicks = 0;

        player.method_7353(
                class_2561.method_43470("The Lurker: ")
                        .method_27692(class_124.field_1079)
                        .method_10852(class_2561.method_43470("Let's play Hide and Seek!")
                                .method_27695(class_124.field_1061, class_124.field_1067)),
                false);
        player.method_7353(
                class_2561.method_43470("RUN AND HIDE!")
                        .method_27695(class_124.field_1061, class_124.field_1067),
                true);
    }

    /**
     * Shared entry point for the state machine, the chase goal and startAttackAnimation. It sets
     * the state and the 40-tick timer, records the victim and stops navigation. Callers that must
     * not restart an attack check ATTACK_TICKS first, as startAttackAnimation does.
     */
    private void startFreezeAttack(class_1309 target) {
        setLurkerState(STATE_FREEZE_ATTACK);
        field_6011.method_12778(ATTACK_TICKS, ATTACK_ANIM_DURATION);
        frozenTarget = target;
        dealtDamageThisAttack = false;
        method_5942().method_6340();
    }

    /**
     * Places the mob ten blocks ahead along the player's horizontal look direction, on the first
     * standing spot between 5 above and 10 below the player's height, then turns it toward the
     * player.
     */
    private void teleportAheadOfPlayer(class_3222 player) {
        class_243 lookDir = player.method_5828(1.0F);

        // Only X and Z of the unit look vector are used. A player looking 60 degrees down has a
        // horizontal part of 0.5, so the mob lands 5 blocks away; looking straight up puts it in
        // the player's own column.
        double tpX = player.method_23317() + lookDir.field_1352 * 10.0;
        double tpZ = player.method_23321() + lookDir.field_1350 * 10.0;

        // Floored, so a negative coordinate such as -3.7 lands in block -4.
        class_2338 targetPos = new class_2338((int) Math.floor(tpX), (int) Math.floor(player.method_23318()),
                (int) Math.floor(tpZ));
        class_1937 world = this.method_37908();

        class_2338 groundPos = targetPos;
        // Scans from the top down: a non-air block with two air blocks above is ground, and the
        // mob stands on top of it. If none of the 16 heights matches, it lands at targetPos
        // unchanged.
        for (int dy = 5; dy >= -10; dy--) {
            class_2338 checkPos = targetPos.method_10086(dy);
            if (!world.method_8320(checkPos).method_26215() &&
                    world.method_8320(checkPos.method_10084()).method_26215() &&
                    world.method_8320(checkPos.method_10086(2)).method_26215()) {
                groundPos = checkPos.method_10084();
                break;
            }
        }

        this.method_20620(groundPos.method_10263() + 0.5, groundPos.method_10264(), groundPos.method_10260() + 0.5);

        double dx = player.method_23317() - this.method_23317();
        double dz = player.method_23321() - this.method_23321();
        // Yaw is measured from +Z, so the atan2 angle is shifted by 90 degrees. Example: a player
        // straight along +X (dx 5, dz 0) gives atan2 0 and yaw -90.
        float newYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        // All three yaw setters are called so the mob faces the player at once instead of turning
        // over several ticks.
        this.method_36456(newYaw);
        this.method_5847(newYaw);
        this.method_5636(newYaw);
    }

    /**
     * Public entry point; it refuses while a tree attack or a break phase is running, so their
     * timers are not restarted. The synced TREE_ATTACK_TICKS is rewritten on the next tick.
     */
    public void startTreeAttack() {

        if (getLurkerState() == STATE_TREE_ATTACK || getLurkerState() == STATE_BREAK_BLOCKS)
            return;

        setLurkerState(STATE_TREE_ATTACK);
        treeAttackTicks = 0;
        treeExploded = false;
        method_5942().method_6340();

        method_37908().method_8396(null, method_24515(), class_3417.field_14733,
                class_3419.field_15251, 2.0F, 0.6F);
    }

    /**
     * Blows apart every log and leaf block in a 17 by 17 area from 3 below to 20 above the mob
     * (6936 positions). It also takes any breakable non-air block within 4 blocks of the player,
     * throws each one outward from the mob as a falling block, then knocks the player back.
     */
    private void explodeTreeAroundPlayer(class_1657 player) {
        class_1937 world = this.method_37908();

        if (!(world instanceof class_3218 serverWorld))
            return;

        // Use player position if available, otherwise use lurker position
        class_2338 playerPos = player != null ? player.method_24515() : this.method_24515();
        class_2338 lurkerPos = this.method_24515();

        // Play explosion sound
        world.method_8396(null, lurkerPos, class_3417.field_15152,
                class_3419.field_15251, 2.0F, 0.7F);
        world.method_8396(null, lurkerPos, class_3417.field_15236,
                class_3419.field_15251, 1.5F, 0.8F);

        int blocksDestroyed = 0;
        // Massive radius to capture entire tree
        for (int dy = -3; dy <= 20; dy++) {
            for (int dx = -8; dx <= 8; dx++) {
                for (int dz = -8; dz <= 8; dz++) {
                    class_2338 checkPos = lurkerPos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(checkPos);

                    boolean isTreeBlock = state.method_26164(class_3481.field_15475) ||
                            state.method_26204() instanceof class_2397;

                    boolean nearPlayer = false;
                    if (player != null) {
                        // Distance is measured between block corners: a block 3 across and 2 up
                        // from the player's block is about 3.6 away and counts as near.
                        double distToPlayer = Math.sqrt(
                                Math.pow(checkPos.method_10263() - playerPos.method_10263(), 2) +
                                        Math.pow(checkPos.method_10264() - playerPos.method_10264(), 2) +
                                        Math.pow(checkPos.method_10260() - playerPos.method_10260(), 2));
                        nearPlayer = distToPlayer < 4.0;
                    }

                    // Logs and leaves always go; other blocks near the player need a hardness of
                    // at least 0 and below 50.
                    if (isTreeBlock || (nearPlayer && !state.method_26215() &&
                            state.method_26214(world, checkPos) >= 0 &&
                            state.method_26214(world, checkPos) < 50)) {
                        // The state was read before removal, so the falling block copies the
                        // original block.
                        world.method_8650(checkPos, false);

                        class_1540 fallingBlock = class_1540.method_40005(serverWorld, checkPos, state);
                        if (fallingBlock != null) {
                            // Outward speed grows by 0.35 per block of offset, plus up to ±0.25 of
                            // jitter: a block 8 east starts at about 2.8 east. Upward speed is 0.8
                            // to 1.6.
                            double velX = (checkPos.method_10263() - lurkerPos.method_10263()) * 0.35 +
                                    (world.field_9229.method_43058() - 0.5) * 0.5;
                            double velY = 0.8 + world.field_9229.method_43058() * 0.8;
                            double velZ = (checkPos.method_10260() - lurkerPos.method_10260()) * 0.35 +
                                    (world.field_9229.method_43058() - 0.5) * 0.5;

                            fallingBlock.method_18800(velX, velY, velZ);
                            fallingBlock.field_7193 = true;
                            blocksDestroyed++;
                        }
                    }
                }
            }
        }

        // Knockback player
        if (blocksDestroyed > 0 && player != null && player.method_5805()) {
            // Knockback points from the mob's block corner to the player, with 0.8 up before
            // normalizing, and is then scaled to length 2. Setting field_6037 makes the velocity
            // change reach the client.
            class_243 knockback = new class_243(
                    player.method_23317() - lurkerPos.method_10263(),
                    0.8,
                    player.method_23321() - lurkerPos.method_10260()).method_1029().method_1021(2.0);

            player.method_5762(knockback.field_1352, knockback.field_1351, knockback.field_1350);
            player.field_6037 = true;
        }
    }

    /**
     * Starts a freeze attack only when none is running, so an outside call cannot restart the
     * timer or allow a second lethal hit.
     */
    public void startAttackAnimation(class_1309 target) {
        if (field_6011.method_12789(ATTACK_TICKS) <= 0) {
            startFreezeAttack(target);
        }
    }

    /**
     * Ends a round from outside: all phase counters and flags are reset, the player becomes both
     * the round target and the mob's target, and the mob teleports ahead and shows GAME OVER
     * before sprinting 40 ticks later. A running freeze attack still comes first, because the tick
     * returns before the switch.
     */
    public void triggerGameOver(class_3222 player) {

        chaseTicks = 0;
        announceTicks = 0;
        countdownTicks = 0;
        seekTicks = 0;
        gameOverTicks = 0;
        treeAttackTicks = 0;
        treeExploded = false;
        teleportedAtHalf = false;
        stuckBreakTicks = 0;

        hideAndSeekTarget = player;
        method_5980(player);

        teleportAheadOfPlayer(player);
        setLurkerState(STATE_GAME_OVER);

        player.method_7353(
                class_2561.method_43470("GAME OVER")
                        .method_27695(class_124.field_1079, class_124.field_1067, class_124.field_1051),
                false);
        player.method_7353(
                class_2561.method_43470("GAME OVER")
                        .method_27695(class_124.field_1079, class_124.field_1067),
                true);
        method_37908().method_8396(null, player.method_24515(),
                class_3417.field_38075, class_3419.field_15251, 2.0F, 0.5F);
    }

    /**
     * Only chasing, sprinting and seeking are checked; any other state clears the sample, so a
     * fresh window starts when one of them resumes.
     */
    private void checkIfStuck() {
        int state = getLurkerState();

        if (state != STATE_CHASING && state != STATE_SPRINTING && state != STATE_SEEKING) {
            lastPosition = null;
            return;
        }

        if (lastPosition != null) {
            double movedSq = this.method_19538().method_1025(lastPosition);

            // The mob counts as stuck when it moved under 0.5 blocks since the last sample (0.25
            // squared) while pressing against a block; moving 0.4 blocks gives 0.16 and triggers
            // breaking. The first check after a reset only records the position.
            if (movedSq < 0.25 && this.field_5976) {
                startBreakingBlocks();
            }
        }

        lastPosition = this.method_19538();
    }

    /**
     * Remembers whether seeking was interrupted so the break phase can resume it, and never
     * interrupts a tree attack or a break phase already running.
     */
    private void startBreakingBlocks() {
        int state = getLurkerState();
        if (state == STATE_BREAK_BLOCKS || state == STATE_TREE_ATTACK)
            return;

        seekingBeforeBreak = state == STATE_SEEKING;
        setLurkerState(STATE_BREAK_BLOCKS);
        stuckBreakTicks = 0;

        method_37908().method_8396(null, method_24515(), class_3417.field_14733,
                class_3419.field_15251, 1.5F, 0.7F);
    }

    /**
     * Turns every breakable non-air block in a 7 by 7 box, from one block below the feet to four
     * above (294 positions), into a falling block pushed outward, then pushes back every player
     * near the mob.
     */
    private void breakBlocksAround() {
        class_1937 world = this.method_37908();
        if (!(world instanceof class_3218 serverWorld))
            return;

        class_2338 lurkerPos = this.method_24515();

        // Play breaking sound
        world.method_8396(null, lurkerPos, class_3417.field_15236,
                class_3419.field_15251, 2.0F, 0.6F);

        int blocksDestroyed = 0;

        // Break blocks in a box around the lurker
        for (int dy = -1; dy <= 4; dy++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 checkPos = lurkerPos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(checkPos);

                    if (!state.method_26215() && state.method_26214(world, checkPos) >= 0 &&
                            state.method_26214(world, checkPos) < 50) {
                        world.method_8650(checkPos, false);

                        class_1540 fallingBlock = class_1540.method_40005(serverWorld, checkPos, state);
                        if (fallingBlock != null) {
                            // Speed is 0.3 per block of offset plus up to ±0.15 of jitter, so a
                            // block 3 west starts near -0.9; upward speed is 0.4 to 0.8.
                            double velX = (checkPos.method_10263() - lurkerPos.method_10263()) * 0.3 +
                                    (world.field_9229.method_43058() - 0.5) * 0.3;
                            double velY = 0.4 + world.field_9229.method_43058() * 0.4;
                            double velZ = (checkPos.method_10260() - lurkerPos.method_10260()) * 0.3 +
                                    (world.field_9229.method_43058() - 0.5) * 0.3;

                            fallingBlock.method_18800(velX, velY, velZ);
                            fallingBlock.field_7193 = true;
                            blocksDestroyed++;
                        }
                    }
                }
            }
        }

        // Knockback happens only if at least one falling block was made. It reaches each player
        // within 5 blocks of the bounding box, with length 0.8.
        if (blocksDestroyed > 0) {
            for (class_1657 player : world.method_8390(class_1657.class,
                    this.method_5829().method_1014(5), p -> true)) {
                class_243 knockback = new class_243(
                        player.method_23317() - lurkerPos.method_10263(),
                        0.3,
                        player.method_23321() - lurkerPos.method_10260()).method_1029().method_1021(0.8);

                player.method_5762(knockback.field_1352, knockback.field_1351, knockback.field_1350);
                player.field_6037 = true;
            }
        }
    }

    public void setDebugAnimation(int index) {
        this.field_6011.method_12778(DEBUG_ANIM, index);
    }

    public int getDebugAnimation() {
        return this.field_6011.method_12789(DEBUG_ANIM);
    }

    /**
     * State access goes through the data tracker, so a state set on the server reaches clients and
     * getLurkerState on a client returns the synced value.
     */
    public int getLurkerState() {
        return this.field_6011.method_12789(LURKER_STATE);
    }

    public void setLurkerState(int state) {
        this.field_6011.method_12778(LURKER_STATE, state);
    }

    public int getCountdownValue() {
        return this.field_6011.method_12789(COUNTDOWN_VALUE);
    }

    /**
     * Replaces the default death handling: after 40 ticks of dying, the server sends entity status
     * 60 and removes the mob as killed.
     */
    @Override
    protected void method_6108() {
        this.deathTicks++;
        if (this.deathTicks >= 40) {
            // Checking method_31481 keeps the status and removal from repeating if the method runs
            // again before the mob is gone.
            if (!this.method_37908().method_8608() && !this.method_31481()) {
                this.method_37908().method_8421(this, (byte) 60);
                this.method_5650(class_1297.class_5529.field_26998);
            }
        }
    }

    public int getAttackAnimTicks() {
        return this.field_6011.method_12789(ATTACK_TICKS);
    }

    public int getAttackAnimDuration() {
        return ATTACK_ANIM_DURATION;
    }

    public int getTreeAttackTicks() {
        return this.field_6011.method_12789(TREE_ATTACK_TICKS);
    }

    public int getDeathTicks() {
        return this.deathTicks;
    }

    /**
     * Reports attacking only while the freeze-attack timer runs; LurkerChaseGoal uses this to
     * stand down.
     */
    public boolean method_6510() {
        return this.field_6011.method_12789(ATTACK_TICKS) > 0;
    }

    /**
     * Sprinting is tied to STATE_SPRINTING alone.
     */
    public boolean method_5624() {
        return getLurkerState() == STATE_SPRINTING;
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(IS_ENRAGED);
    }

    public boolean isBreakingBlocks() {
        return getLurkerState() == STATE_BREAK_BLOCKS;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }

    @Override
    protected float method_6107() {
        return 0.6F;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5947() {
        return true;
    }

    /**
     * Paths to the mob's target, jumps when stuck or below a higher target, throws trees aside and
     * starts freeze attacks in range. It stays off in the fixed-position states and during any
     * freeze attack.
     */
    static class LurkerChaseGoal extends class_1352 {
        private final TheLurkerEntity lurker;
        private class_1309 target;
        private int pathRecalcTimer;
        private int stuckTimer;
        private double lastTargetX;
        private double lastTargetZ;
        /**
         * Per-tick position sample, kept apart from the entity's 40-tick lastPosition.
         */
        private class_243 lastPosition;

        public LurkerChaseGoal(TheLurkerEntity lurker) {
            this.lurker = lurker;
        }

        /**
         * Also stores the target found here, which method_6269 and method_6268 then use.
         */
        @Override
        public boolean method_6264() {
            int state = lurker.getLurkerState();
            if (state == STATE_ANNOUNCING || state == STATE_COUNTING ||
                    state == STATE_GAME_OVER || state == STATE_FREEZE_ATTACK ||
                    state == STATE_TREE_ATTACK || state == STATE_BREAK_BLOCKS) {
                return false;
            }
            if (lurker.method_6510())
                return false;
            class_1309 target = lurker.method_5968();
            if (target != null && target.method_5805()) {
                if (target instanceof class_1657 p) {
                    if (p.method_7337() || p.method_7325())
                        return false;
                }
                this.target = target;
                return true;
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            if (lurker.method_6510())
                return false;
            int state = lurker.getLurkerState();
            if (state == STATE_ANNOUNCING || state == STATE_COUNTING ||
                    state == STATE_GAME_OVER || state == STATE_FREEZE_ATTACK ||
                    state == STATE_TREE_ATTACK || state == STATE_BREAK_BLOCKS) {
                return false;
            }
            if (target != null && target.method_5805()) {
                if (target instanceof class_1657 p) {
                    if (p.method_7337() || p.method_7325())
                        return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public void method_6269() {
            // pathRecalcTimer starts at 0, so the first tick recalculates a path at once.
            this.pathRecalcTimer = 0;
            this.stuckTimer = 0;
            this.lastTargetX = target.method_23317();
            this.lastTargetZ = target.method_23321();
        }

        @Override
        public void method_6270() {
            // Stopping navigation keeps the mob from finishing an old path after a blocking state
            // begins.
            lurker.method_5942().method_6340();
            this.target = null;
        }

        @Override
        public void method_6268() {
            if (target == null)
                return;

            double distSq = lurker.method_5858(target);
            double distXZ = Math.sqrt(Math.pow(target.method_23317() - lurker.method_23317(), 2) +
                    Math.pow(target.method_23321() - lurker.method_23321(), 2));
            double heightDiff = target.method_23318() - lurker.method_23318();

            // Always look at target
            lurker.method_5951(target, 30.0f, 30.0f);

            // Speed based on state
            boolean enraged = lurker.isEnraged();
            // Walking speed is 0.8; the sprint state raises it to 1.2, or 1.6 when enraged.
            double speed = lurker.getLurkerState() == STATE_SPRINTING ? (enraged ? 1.6 : 1.2) : 0.8;

            // Path recalculation
            pathRecalcTimer--;
            double targetMovedSq = (target.method_23317() - lastTargetX) * (target.method_23317() - lastTargetX) +
                    (target.method_23321() - lastTargetZ) * (target.method_23321() - lastTargetZ);

            // Repaths every 20 ticks, or sooner when the target has moved more than 2 blocks
            // horizontally since the last repath. Beyond about 8.57 blocks (73.5 squared) the mob
            // paths to the target; nearer, navigation is stopped.
            if (pathRecalcTimer <= 0 || targetMovedSq > 4.0) {
                pathRecalcTimer = 20;
                lastTargetX = target.method_23317();
                lastTargetZ = target.method_23321();

                if (distSq > 73.5) {
                    lurker.method_5942().method_6335(target, speed);
                } else {
                    lurker.method_5942().method_6340();
                }
            }

            // STUCK DETECTION - if not making progress, try jumping!
            class_243 currentPos = lurker.method_19538();
            // The goal keeps its own lastPosition, overwritten every tick below, so movedSq here
            // measures movement since the last tick while checkIfStuck keeps its 40-tick window.
            if (this.lastPosition != null) {
                double movedSq = currentPos.method_1025(this.lastPosition);
                // Fires only when the entity's stuck timer is past 30 and the mob is on the ground
                // and blocked. Zeroing that shared timer makes the entity's own block-breaking
                // check wait another full 40 ticks.
                if (movedSq < 0.5 && lurker.stuckCheckTimer > 30 && lurker.method_24828() && lurker.field_5976) {
                    // Emergency jump towards target!
                    double jumpPower = enraged ? 1.2 : 0.7;
                    class_243 toTarget = new class_243(
                            target.method_23317() - lurker.method_23317(),
                            0,
                            target.method_23321() - lurker.method_23321()).method_1029();
                    double forwardPush = enraged ? 1.0 : 0.5;
                    lurker.method_18800(toTarget.field_1352 * forwardPush, jumpPower, toTarget.field_1350 * forwardPush);
                    lurker.stuckCheckTimer = 0;

                    // Also try destroying blocks ahead
                    lurker.destroyBlocksInPath();
                }
            }
            this.lastPosition = currentPos;

            // PARKOUR Mechanics: Auto-jump if there's a height difference
            if (lurker.method_24828() && heightDiff > 3.0 && distXZ < 6.0) {
                if (!lurker.method_5942().method_23966()) {
                    // Jump height scales with how much higher the target is: 4 blocks up gives
                    // 1.6, and 5 or more is capped at 2.0.
                    double jumpPower = Math.min(heightDiff * 0.4, 2.0);
                    class_243 toTarget = new class_243(
                            target.method_23317() - lurker.method_23317(),
                            0,
                            target.method_23321() - lurker.method_23321()).method_1029();
                    lurker.method_18800(toTarget.field_1352 * 0.6, jumpPower, toTarget.field_1350 * 0.6);
                }
            }

            // DESTROY TREES on path every 30 ticks
            if (lurker.field_6012 % 30 == 0) {
                // Keyed to entity age, so it fires whenever the age is a multiple of 30 while this
                // goal is running.
                lurker.destroyTreesInPath();
            }

            // FREEZE ATTACK CHECK. While seeking, the state machine decides instead: FOUND YOU needs
            // line of sight.
            if (distSq <= FREEZE_DISTANCE_SQ && !lurker.method_6510() && lurker.getLurkerState() != STATE_SEEKING) {
                // No line of sight is needed here, unlike in the chasing state. Once the attack
                // starts, method_6510 turns true and the goal stops at its next continue check.
                lurker.method_5942().method_6340();
                lurker.startFreezeAttack(target);
            }
        }
    }
}
