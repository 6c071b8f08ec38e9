// Stand-in for Minecraft 1.20.1's World: a flat world (bedrock at y 60, stone 61-63, air above)
// with changed blocks kept in a map, its entities ticked in order, raycasts stepped through solid
// blocks, and sounds, messages and particles recorded for the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final class_5819 field_9229 = new class_5819();
    /** What happened since the console last printed: sounds, chat and action-bar lines, in order. */
    public final List<String> events = new ArrayList<>();
    private final boolean client;
    private final Map<class_2338, class_2680> changedBlocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private long time;
    protected int particles;
    private int blocksBroken;

    protected class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public long method_8510() {
        return time;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public void record(String event) {
        events.add(event);
    }

    /** Particles spawned since the last call. */
    public int takeParticleCount() {
        int count = particles;
        particles = 0;
        return count;
    }

    /** Blocks broken or removed since the last call. */
    public int takeBrokenBlockCount() {
        int count = blocksBroken;
        blocksBroken = 0;
        return count;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 changed = changedBlocks.get(pos);
        if (changed != null) {
            return changed;
        }
        int y = pos.method_10264();
        class_2248 block = y == 60 ? class_2246.field_9987 : (y >= 61 && y <= 63 ? class_2246.STONE : class_2246.AIR);
        return block.method_9564();
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        changedBlocks.put(pos, state);
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        setBlockState(pos, class_2246.AIR.method_9564());
        blocksBroken++;
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_22352(pos, false);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        record("[sound] " + sound + " at " + pos);
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> List<T> method_18023(class_1299<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_8390(class_1297.class, box, entity -> entity.getType() == type)) {
            if (predicate.test((T) entity)) {
                found.add((T) entity);
            }
        }
        return found;
    }

    public List<class_1657> method_18456() {
        return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), player -> true);
    }

    public void method_8421(class_1297 entity, byte status) {
    }

    /** Steps along the segment 0.05 blocks at a time and stops in the first solid block. */
    public class_3965 method_17742(class_3959 context) {
        class_243 delta = context.end.method_1020(context.start);
        double length = delta.method_1022(class_243.ZERO);
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        for (int i = 0; i <= steps; i++) {
            class_243 point = context.start.method_1019(delta.method_1021(i / (double) steps));
            class_2338 pos = class_2338.ofFloored(point.field_1352, point.field_1351, point.field_1350);
            if (!method_8320(pos).method_26215()) {
                return new class_3965(point, pos, false);
            }
        }
        return new class_3965(context.end, class_2338.ofFloored(context.end.field_1352, context.end.field_1351, context.end.field_1350), true);
    }

    /** One server tick: the clock advances and every entity ticks; removed entities leave the world. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
