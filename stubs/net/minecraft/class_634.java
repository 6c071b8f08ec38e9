// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler: handed to packet receivers.
package net.minecraft;

public class class_634 {
}
