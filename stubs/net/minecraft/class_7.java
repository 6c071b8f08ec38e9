// Stand-in for Minecraft 1.20.1's PathNodeType: the node types the mobs set penalties for.
package net.minecraft;

public enum class_7 {
    field_3,
    field_5,
    field_9,
    field_17,
    field_18
}
