// Stand-in for Minecraft 1.20.1's EntityNavigation: walks the mob in a straight line toward a
// point or an entity at speed x movement speed, facing where it walks, and stops on arrival.
// A solid block in the way stops the step and sets field_5976 (see class_1297.walk).
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    protected class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean method_23966() {
        return targetEntity != null || targetPos != null;
    }

    public boolean isIdle() {
        return !method_23966();
    }

    void tick() {
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : targetPos;
        if (goal == null) {
            return;
        }
        double dx = goal.field_1352 - mob.method_23317();
        double dz = goal.field_1350 - mob.method_23321();
        double distance = Math.hypot(dx, dz);
        if (distance < (targetEntity != null ? 1.0 : 0.5)) {
            method_6340();
            return;
        }
        double step = Math.min(distance, speed * mob.getMovementSpeed());
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        mob.method_36456(yaw);
        mob.method_5636(yaw);
        mob.walk(dx / distance * step, dz / distance * step);
    }
}
