// Stand-in for Minecraft 1.20.1's Random, backed by java.util.Random.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    public double method_43058() {
        return random.nextDouble();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Seeds java.util.Random, so a seed gives a different sequence than the game's generators.
     */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
