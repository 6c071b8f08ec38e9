// Stand-in for Minecraft 1.20.1's Biome: only used as a type; the stand-in has no world generation.
package net.minecraft;

public class class_1959 {
}
