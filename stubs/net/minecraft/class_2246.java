// Stand-in for Minecraft 1.20.1's Blocks: bedrock, which the mod names, and the few blocks the
// flat stand-in world and its tests are built from.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("air", 0.0f);
    public static final class_2248 STONE = new class_2248("stone", 1.5f);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1.0f);
    public static final class_2248 OBSIDIAN = new class_2248("obsidian", 50.0f);
    public static final class_2248 OAK_LOG = new class_2248("oak_log", 2.0f, class_3481.field_15475);
    public static final class_2248 OAK_LEAVES = new class_2397("oak_leaves", 0.2f);
}
