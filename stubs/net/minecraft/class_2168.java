// Stand-in for Minecraft 1.20.1's ServerCommandSource: world, position, player, permission level;
// feedback is kept for the console to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    public final List<String> feedback = new ArrayList<>();
    private final class_3218 world;
    private final class_243 position;
    private final class_3222 player;
    private final int level;

    public class_2168(class_3218 world, class_243 position, class_3222 player, int level) {
        this.world = world;
        this.position = position;
        this.player = player;
        this.level = level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public class_3222 method_44023() {
        return player;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /**
     * This stub only stores the text and ignores broadcastToOps; Minecraft sends it to the output
     * and may tell operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get().getString());
    }
}
