// Stand-in for Minecraft 1.20.1's Block: a name, a hardness (negative = unbreakable) and tags.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final String name;
    private final float hardness;
    private final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState = new class_2680(this);

    @SafeVarargs
    public class_2248(String name, float hardness, class_6862<class_2248>... tags) {
        this.name = name;
        this.hardness = hardness;
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    float getHardness() {
        return hardness;
    }

    boolean isIn(class_6862<class_2248> tag) {
        return tags.contains(tag);
    }

    /**
     * This stub gives the bare name, where Minecraft prints Block{id}.
     */
    @Override
    public String toString() {
        return name;
    }
}
