// Stand-in for Minecraft 1.20.1's Formatting: the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1051, // obfuscated
    field_1054, // yellow
    field_1056, // italic
    field_1061, // red
    field_1063, // dark gray
    field_1064, // dark purple
    field_1065, // gold
    field_1067, // bold
    field_1068, // white
    field_1076, // light purple
    field_1079, // dark red
    field_1080  // gray
}
