// Stand-in for Minecraft 1.20.1's SpawnEggItem: an item naming the mob it spawns and its colours.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<? extends class_1308> getEntityType() {
        return type;
    }
}
