// Stand-in for Minecraft 1.20.1's DataTracker: stores an entity's tracked values; a key must be
// started before it is read or set, as in the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId = 0;
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(nextId++);
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate id value for " + key);
        }
        values.put(key, value);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        check(key);
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        check(key);
        return (T) values.get(key);
    }

    private void check(class_2940<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown tracked data " + key);
        }
    }
}
