/*
 * Usable item that, when not on cooldown, casts a ray of length MAX_RANGE from the user along
 * their look direction and turns the result into a block position. On the server it spawns a
 * RailgunBeamEntity at that position and plays two sounds. Both sides then start the same
 * COOLDOWN_TICKS cooldown, which makes later uses return early until it ends.
 */
package io.github.prinevik.mutatedmobs.item;

import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public class RailgunItem extends class_1792 {

    /**
     * The tooltip's "5 second cooldown" line is hard-coded text, so it must be edited by hand
     * whenever this value changes.
     */
    private static final int COOLDOWN_TICKS = 100; // 5 seconds
    private static final double MAX_RANGE = 100.0;

    public RailgunItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Check cooldown
        if (user.method_7357().method_7904(this)) {
            // Returns the held stack without raycasting, spawning or restarting the cooldown, so
            // repeated use during the cooldown does not lengthen it.
            return class_1271.method_22430(stack);
        }

        // Raycast to find target position
        class_243 startPos = user.method_33571();
        class_243 direction = user.method_5720();
        // endPos = startPos + direction * 100; for example, startPos (0, 64, 0) with direction (1,
        // 0, 0) ends the ray at (100, 64, 0).
        class_243 endPos = startPos.method_1019(direction.method_1021(MAX_RANGE));

        class_3965 hitResult = world.method_17742(
            new class_3959(
                startPos,
                endPos,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                user
            )
        );

        class_2338 targetPos;
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            // On a block hit, the target is the hit block's position passed through method_10084,
            // not the hit block's position itself.
            targetPos = hitResult.method_17777().method_10084();
        } else {
            // If no block hit, use a position in front
            class_243 lookPos = startPos.method_1019(direction.method_1021(30.0));
            // x and z come from the point 30 along the look direction, but y comes from the user,
            // so aiming up or down does not move the target vertically. Math.floor before the int
            // cast rounds negatives down: -3.2 becomes -4, where a bare cast would give -3.
            targetPos = new class_2338((int) Math.floor(lookPos.field_1352), (int) Math.floor(user.method_23318()),
                    (int) Math.floor(lookPos.field_1350));
        }

        // Only the server branch spawns the beam and plays the sounds, and this check is also what
        // makes the class_3218 cast below valid.
        if (!world.method_8608()) {
            class_3218 serverWorld = (class_3218) world;

            // Spawn the beam entity at the target position
            RailgunBeamEntity beam = new RailgunBeamEntity(world, user, targetPos);
            // Centres the beam on the block horizontally but keeps y at the block coordinate, so
            // target (10, 64, -3) gives (10.5, 64.0, -2.5).
            beam.method_5814(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5);

            serverWorld.method_8649(beam);

            // Sound at the user
            world.method_8396(null, user.method_24515(), class_3417.field_14588, class_3419.field_15248, 1.0f, 1.5f);

            // Sound at the target
            world.method_8396(null, targetPos, class_3417.field_14703, class_3419.field_15245, 2.0f, 0.5f);
        }

        // This sits outside the server branch, so the cooldown starts on both sides, including
        // when the ray hit nothing.
        user.method_7357().method_7906(this, COOLDOWN_TICKS);
        // The second argument is world.method_8608(), so the client and the server return
        // different results for the same use.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§5§l★ RAILGUN §5★").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("Right-click to mark a target").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("A massive beam will descend").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("and devastate the area!").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("5 second cooldown").method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever it holds.
        return true; // Always has enchantment glow
    }
}
