// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes from the default table,
// status effects with durations, damage that records the attacker and plays the hurt sound,
// death ticks through method_6108, line of sight, and a tick that runs AI then movement.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public float field_6220; // previous body yaw
    public float field_6283; // body yaw
    public final class_8080 field_42108 = new class_8080();

    private final Map<class_1320, Double> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private int deathTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5132.get(type).copyValues();
        this.health = method_6063();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_5976 = false;
        double startX = method_23317(), startZ = method_23321();
        effects.values().removeIf(effect -> !effect.tick());
        if (method_29504()) {
            method_6108();
        } else {
            tickAi();
        }
        field_6220 = field_6283;
        applyVelocity(true);
        field_42108.update((float) Math.hypot(method_23317() - startX, method_23321() - startZ));
    }

    protected void tickAi() {
    }

    @Override
    public void method_5636(float bodyYaw) {
        field_6283 = bodyYaw;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public double method_26825(class_1320 attribute) {
        return attributes.getOrDefault(attribute, attribute.getDefaultValue());
    }

    /** Movement speed with the speed and slowness effects applied. */
    public double getMovementSpeed() {
        double speed = method_26825(class_5134.field_23719);
        class_1293 fast = effects.get(class_1294.field_5904);
        class_1293 slow = effects.get(class_1294.field_5909);
        if (fast != null) {
            speed *= 1.0 + 0.2 * (fast.getAmplifier() + 1);
        }
        if (slow != null) {
            speed *= Math.max(0.0, 1.0 - 0.15 * (slow.getAmplifier() + 1));
        }
        return speed;
    }

    /**
     * Always stores the effect and returns true, replacing any effect of the same type; the game
     * refuses effects the entity cannot have and merges into an existing one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    public class_1293 getStatusEffect(class_1291 type) {
        return effects.get(type);
    }

    public class_5819 method_6051() {
        return field_5974;
    }

    public class_1309 getAttacker() {
        return attacker;
    }

    public int getLastAttackedTime() {
        return lastAttackedTime;
    }

    public boolean method_29504() {
        return health <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }

    /**
     * Takes off the full amount, with no armor and no invulnerability ticks after a hit, unlike
     * the game.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_29504()) {
            return false;
        }
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            lastAttackedTime = field_6012;
        }
        method_6033(health - amount);
        playSound(method_29504() ? method_6002() : method_6011(source));
        return true;
    }

    private void playSound(class_3414 sound) {
        if (sound != null) {
            method_37908().method_8396(null, method_24515(), sound, class_3419.field_15251, method_6107(), 1.0f);
        }
    }

    protected void method_6108() {
        deathTime++;
        if (deathTime >= 20 && !method_31481()) {
            method_5650(class_5529.field_26998);
        }
    }

    public boolean method_6057(class_1297 other) {
        class_3965 hit = method_37908().method_17742(new class_3959(method_33571(), other.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() == class_239.class_240.field_1333;
    }

    /**
     * Always false, where the game checks for a climbable block at the entity's position.
     */
    public boolean method_6101() {
        return false;
    }

    @Override
    protected boolean isClimbingWall() {
        return method_6101();
    }

    /**
     * Null means no hurt sound is played; the game's default is the generic hurt sound, and the
     * same holds for the death sound below.
     */
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    protected float method_6107() {
        return 1.0f;
    }
}
