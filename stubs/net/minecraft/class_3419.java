// Stand-in for Minecraft 1.20.1's SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15245, // blocks
    field_15248, // players
    field_15251  // hostile
}
