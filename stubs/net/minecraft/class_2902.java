// Stand-in for Minecraft 1.20.1's Heightmap: only its Type enum, as a spawn restriction argument.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203 // motion blocking, no leaves
    }
}
