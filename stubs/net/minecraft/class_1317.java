// Stand-in for Minecraft 1.20.1's SpawnRestriction: records each type's placement rule.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1317 {
    private static final Map<class_1299<?>, class_4306<?>> PREDICATES = new HashMap<>();

    /**
     * Only the predicate is stored, and location and heightmap are ignored; the game keeps all
     * three.
     */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (PREDICATES.putIfAbsent(type, predicate) != null) {
            throw new IllegalStateException("Duplicate spawn restriction for " + class_7923.field_41177.getId(type));
        }
    }

    public enum class_1319 {
        field_6317 // on ground
    }

    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_1937 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
