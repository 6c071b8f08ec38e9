// Stand-in for Minecraft 1.20.1's StatusEffectInstance: an effect with its duration and amplifier.
// A duration of Integer.MAX_VALUE never runs out.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 getEffectType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    boolean tick() {
        if (duration != Integer.MAX_VALUE) {
            duration--;
        }
        return duration > 0;
    }
}
