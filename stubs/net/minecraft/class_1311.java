// Stand-in for Minecraft 1.20.1's SpawnGroup.
package net.minecraft;

public enum class_1311 {
    field_6302, // monster
    field_17715 // misc
}
