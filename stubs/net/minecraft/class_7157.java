// Stand-in for Minecraft 1.20.1's CommandRegistryAccess: handed to command callbacks; holds nothing here.
package net.minecraft;

public class class_7157 {
}
