// Stand-in for Minecraft 1.20.1's LeavesBlock.
package net.minecraft;

public class class_2397 extends class_2248 {
    public class_2397(String name, float hardness) {
        super(name, hardness);
    }
}
