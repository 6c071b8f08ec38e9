// Stand-in for Minecraft 1.20.1's ServerWorld: the server side of the flat world; particles are counted.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        particles += count;
        return count;
    }
}
