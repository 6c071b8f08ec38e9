// Stand-in for Minecraft 1.20.1's Entity: position, rotation, velocity with a plain gravity and
// block check (no collision shapes), the data tracker, removal and NBT.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_2945 field_6011 = new class_2945();
    protected final class_5819 field_5974 = new class_5819();
    public boolean field_5976; // horizontal collision this tick
    public boolean field_5960; // no clip
    public boolean field_6037; // velocity modified
    public int field_6012;     // age in ticks

    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.ZERO;
    private boolean onGround;
    private boolean removed;
    private float stepHeight = 0.6f;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    /** Starts the entity's tracked values; the stand-in's own entities track none. */
    protected void method_5693() {
    }

    /**
     * Both custom-data hooks are abstract in Minecraft; here they have empty bodies, so subclasses
     * need not override them.
     */
    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    /**
     * This stub only counts field_6012; Minecraft's tick also runs fire, fluid and portal
     * handling.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_20620(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5847(float headYaw) {
    }

    public void method_5636(float bodyYaw) {
    }

    public float getEyeHeight() {
        return getHeight() * 0.85f;
    }

    public class_243 method_33571() {
        return new class_243(x, y + getEyeHeight(), z);
    }

    /** The look vector from yaw and pitch, in degrees. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here; Minecraft interpolates between the last and current rotation.
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public class_243 method_5720() {
        return method_5828(1.0f);
    }

    public float getWidth() {
        return type.getDimensions().width;
    }

    public float getHeight() {
        return type.getDimensions().height;
    }

    public class_238 method_5829() {
        double half = getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + getHeight(), z + half);
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double vx, double vy, double vz) {
        velocity = new class_243(vx, vy, vz);
    }

    public void method_5762(double vx, double vy, double vz) {
        velocity = velocity.method_1019(new class_243(vx, vy, vz));
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_49477(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    /**
     * Always false in this stub; Minecraft reads the entity's sprinting flag.
     */
    public boolean method_5624() {
        return false;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5650(class_5529 reason) {
        removed = true;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    /**
     * Position is saved under X, Y and Z; Minecraft writes a Pos list along with motion, rotation
     * and UUID.
     */
    public void method_5647(class_2487 nbt) {
        nbt.putDouble("X", x);
        nbt.putDouble("Y", y);
        nbt.putDouble("Z", z);
        method_5652(nbt);
    }

    public void method_5651(class_2487 nbt) {
        method_23327(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        method_5749(nbt);
    }

    /** True when a solid block fills any block the entity's column would occupy at this spot. */
    protected boolean blockedAt(double px, double py, double pz) {
        int top = (int) Math.floor(py + Math.max(getHeight(), 0.5f) - 0.01);
        for (int by = (int) Math.floor(py); by <= top; by++) {
            if (!world.method_8320(class_2338.ofFloored(px, by, pz)).method_26215()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks horizontally by (dx, dz): steps up one block when the step height allows it, climbs
     * while method_6101 says so, and otherwise stops and sets field_5976.
     */
    public void walk(double dx, double dz) {
        if (!blockedAt(x + dx, y, z + dz)) {
            x += dx;
            z += dz;
        } else if (stepHeight >= 1.0f && onGround && !blockedAt(x + dx, Math.floor(y) + 1, z + dz)) {
            y = Math.floor(y) + 1;
            x += dx;
            z += dz;
        } else {
            field_5976 = true;
            if (isClimbingWall()) {
                velocity = new class_243(velocity.field_1352, 0.2, velocity.field_1350);
            }
        }
    }

    protected boolean isClimbingWall() {
        return false;
    }

    /** Moves by the velocity, with gravity when asked, lands on solid blocks and damps the speed. */
    protected void applyVelocity(boolean gravity) {
        if (velocity.field_1352 != 0 || velocity.field_1350 != 0) {
            walk(velocity.field_1352, velocity.field_1350);
        }
        double vy = velocity.field_1351;
        if (gravity && !onGround) {
            vy -= 0.08;
        }
        double ny = y + vy;
        if (vy < 0 && blockedAt(x, ny, z)) {
            ny = Math.floor(ny) + 1;
            vy = 0;
        } else if (vy > 0 && blockedAt(x, ny, z)) {
            ny = y;
            vy = 0;
        }
        y = ny;
        onGround = blockedAt(x, y - 0.01, z) && !blockedAt(x, y, z);
        double friction = onGround ? 0.6 : 0.91;
        double vx = Math.abs(velocity.field_1352 * friction) < 0.003 ? 0 : velocity.field_1352 * friction;
        double vz = Math.abs(velocity.field_1350 * friction) < 0.003 ? 0 : velocity.field_1350 * friction;
        velocity = new class_243(vx, gravity ? vy * 0.98 : vy, vz);
    }

    public enum class_5529 {
        field_26998, // killed
        field_26999  // discarded
    }
}
