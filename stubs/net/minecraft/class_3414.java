// Stand-in for Minecraft 1.20.1's SoundEvent: a named sound; the world records each one played.
package net.minecraft;

public class class_3414 {
    private final String name;

    public class_3414(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
