// Stand-in for Minecraft 1.20.1's PacketByteBuf: a packet payload; nothing here writes one.
package net.minecraft;

public class class_2540 {
}
