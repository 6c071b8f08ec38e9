/*
 * Client-side setup that wires renderers for the three mod entities and registers the two
 * glTF-based mob renderers with CustomGLTF so they receive their model. It also listens on a
 * channel whose packets open the guide book screen, and openGuideBook opens the same screen from
 * client code without a packet.
 */
package io.github.prinevik.mutatedmobs.client;

import com.modularmods.customgltf.CustomGLTF;

import io.github.prinevik.mutatedmobs.client.renderer.RailgunBeamRenderer;
import io.github.prinevik.mutatedmobs.client.renderer.TheLurkerRenderer;
import io.github.prinevik.mutatedmobs.client.renderer.WitheredMutantRenderer;
import io.github.prinevik.mutatedmobs.client.screen.GuideBookScreen;
import io.github.prinevik.mutatedmobs.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
public class MutatedmobsClient implements ClientModInitializer {

    /**
     * The server must send on this channel id for the receiver below to open the book; the packet
     * body is never read.
     */
    public static final class_2960 OPEN_GUIDE_BOOK_PACKET = new class_2960("mutatedmobs", "open_guide_book");

    //estoy dandole el tipo especifico para que no sea mas un entity renderer sino mi entity renderer especificado
    @Override
    public void onInitializeClient() {
        // Each renderer this factory builds is added as a model receiver, so it gets its glTF
        // model through onReceiveSharedModel rather than loading it itself.
        EntityRendererRegistry.register(ModEntities.WITHERED_MUTANT, context -> {
            WitheredMutantRenderer renderer = new WitheredMutantRenderer(context);
            CustomGLTF.getInstance().addGltfModelReceiver(renderer);
            return renderer;
        });

        EntityRendererRegistry.register(ModEntities.THE_LURKER, context -> {
            TheLurkerRenderer renderer = new TheLurkerRenderer(context);
            CustomGLTF.getInstance().addGltfModelReceiver(renderer);
            return renderer;
        });

        // The beam renderer is built straight from its constructor and is not registered with
        // CustomGLTF.
        EntityRendererRegistry.register(ModEntities.RAILGUN_BEAM, RailgunBeamRenderer::new);

        ClientPlayNetworking.registerGlobalReceiver(OPEN_GUIDE_BOOK_PACKET, (client, handler, buf, responseSender) -> {
            // Network handlers run off the client's main thread, so opening the screen is deferred
            // with execute.
            client.execute(() -> {
                client.method_1507(new GuideBookScreen());
            });
        });
    }

    public static void openGuideBook() {
        // Calls the same method_1507 as the packet handler, but on the caller's thread with no
        // execute hop.
        class_310.method_1551().method_1507(new GuideBookScreen());
    }
}
