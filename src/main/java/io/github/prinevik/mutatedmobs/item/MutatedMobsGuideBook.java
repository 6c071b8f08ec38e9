package io.github.prinevik.mutatedmobs.item;

import io.github.prinevik.mutatedmobs.Mutatedmobs;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * On use, the server tells the player's client to open the guide book screen. The client receiver
 * in MutatedmobsClient listens on the same identifier.
 */
public class MutatedMobsGuideBook extends class_1792 {

    private static final class_2960 OPEN_GUIDE_BOOK_PACKET = new class_2960(Mutatedmobs.MOD_ID, "open_guide_book");

    public MutatedMobsGuideBook(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Only the server sends the packet. The payload is empty.
        if (!world.method_8608() && user instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OPEN_GUIDE_BOOK_PACKET, PacketByteBufs.create());
        }

        return class_1271.method_29237(stack, world.method_8608());
    }
}
