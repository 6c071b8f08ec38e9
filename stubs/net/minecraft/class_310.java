// Stand-in for Minecraft 1.20.1's MinecraftClient: the client player, the game renderer, the open
// screen, and the task queue that is run at the start of each client frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;
    public class_1657 field_1724; // the client player
    public final class_757 field_1773 = new class_757();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final int width;
    private final int height;
    private class_437 currentScreen;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public class_437 getCurrentScreen() {
        return currentScreen;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }
}
