// Stand-in for Minecraft 1.20.1's TrackedDataHandler: names the value type of a TrackedData.
package net.minecraft;

public interface class_2941<T> {
}
