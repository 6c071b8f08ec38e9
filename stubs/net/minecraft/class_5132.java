// Stand-in for Minecraft 1.20.1's DefaultAttributeContainer and its Builder, with the default
// attribute table the host keeps per entity type (filled through FabricDefaultAttributeRegistry).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public static void register(class_1299<?> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    public static class_5132 get(class_1299<?> type) {
        class_5132 container = DEFAULTS.get(type);
        if (container == null) {
            throw new IllegalStateException("No default attributes registered for " + class_7923.field_41177.getId(type));
        }
        return container;
    }

    public Map<class_1320, Double> copyValues() {
        return new LinkedHashMap<>(values);
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /**
         * Build copies the values and leaves the builder open; the game's build locks it, so a
         * later method_26868 throws.
         */
        public class_5132 build() {
            return new class_5132(new LinkedHashMap<>(values));
        }
    }
}
