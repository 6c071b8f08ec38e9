// Stand-in for Minecraft 1.20.1's MobEntity: navigation, the goal and target selectors (goals
// are added through method_5959 on the server side and run each tick unless AI is disabled),
// the target, looking at entities and the melee hit.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194; // experience points
    private final class_1408 navigation;
    private class_1309 target;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1409(this);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    @Override
    protected void tickAi() {
        if (aiDisabled) {
            return;
        }
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
    }

    public class_1408 method_5942() {
        return navigation;
    }

    /** The straight-line walk has no path finder, so penalties are not used. */
    public void method_5941(class_7 nodeType, float penalty) {
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean isAiDisabled() {
        return aiDisabled;
    }

    /** Turns toward the entity, at most maxYawChange / maxPitchChange degrees. */
    public void method_5951(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - method_23317();
        double dz = entity.method_23321() - method_23321();
        double dy = entity.method_33571().field_1351 - method_33571().field_1351;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        method_36457(turn(method_36455(), pitch, maxPitchChange));
        method_36456(turn(method_36454(), yaw, maxYawChange));
        method_5636(method_36454());
    }

    private static float turn(float from, float to, float max) {
        float delta = ((to - from) % 360.0f + 540.0f) % 360.0f - 180.0f;
        return from + Math.max(-max, Math.min(max, delta));
    }

    public boolean method_6121(class_1297 target) {
        float damage = (float) method_26825(class_5134.field_23721);
        return target.method_5643(method_37908().method_48963().method_48812(this), damage);
    }

    public boolean method_6510() {
        return false;
    }

    protected class_3414 method_5994() {
        return null;
    }

    public boolean method_17326() {
        return false;
    }

    public boolean method_5947() {
        return false;
    }
}
