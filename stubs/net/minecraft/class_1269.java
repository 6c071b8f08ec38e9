// Stand-in for Minecraft 1.20.1's ActionResult.
package net.minecraft;

public enum class_1269 {
    SUCCESS, CONSUME, PASS
}
