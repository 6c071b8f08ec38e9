// Stand-in for Minecraft 1.20.1's TrackedData: a key into an entity's DataTracker.
package net.minecraft;

public class class_2940<T> {
    private final int id;

    class_2940(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TrackedData#" + id;
    }
}
