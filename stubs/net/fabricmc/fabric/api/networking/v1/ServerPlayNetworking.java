// Stand-in for Fabric API's ServerPlayNetworking: the one client of this host plays the one
// server player, so a packet sent to that player goes straight to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 == player) {
            ClientPlayNetworking.receive(client, channel, buf);
        }
    }
}
