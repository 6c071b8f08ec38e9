// Stand-in for the game client, not part of the mod: a hidden GLFW window with a real GL context
// (LWJGL; Mesa under Xvfb), the renderers made from their registered factories, the glTF models
// loaded through CustomGLTF, and a frame that renders every entity and the open screen.
package standin;

import com.modularmods.customgltf.CustomGLTF;
import com.modularmods.customgltf.RenderedGltfScene;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public final class ClientHost {
    public static final int FULL_LIGHT = 15728880;
    public final class_310 client = new class_310(854, 480);
    public final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();

    ClientHost(class_1657 player, Runnable clientEntrypoints) {
        client.field_1724 = player;
        clientEntrypoints.run();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start; run under xvfb-run");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(854, 480, "mutatedmobs", 0, 0);
        if (window == 0) {
            throw new IllegalStateException("No GL window could be created");
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        class_5617.class_5618 context = new class_5617.class_5618();
        for (Map.Entry<class_1299<?>, class_5617<?>> entry : EntityRendererRegistry.getFactories().entrySet()) {
            renderers.put(entry.getKey(), entry.getValue().create(context));
        }
        CustomGLTF.getInstance().loadModels();
    }

    /**
     * What one frame drew: vertices per entity and render layer, glTF scene draws per entity, the
     * open screen's text, the first GL error.
     */
    public record Frame(Map<class_1297, Map<String, Integer>> vertices, Map<class_1297, Integer> modelDraws,
                        List<class_332.DrawnText> screenText, int glError) {
        public int verticesOf(class_1297 entity) {
            return vertices.getOrDefault(entity, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    @SuppressWarnings("unchecked")
    public Frame frame(List<class_1297> entities, float tickDelta) {
        client.runTasks();
        class_1657 player = client.field_1724;
        client.field_1773.method_19418().update(player.method_36454(), player.method_36455());
        Map<class_1297, Map<String, Integer>> vertices = new LinkedHashMap<>();
        Map<class_1297, Integer> modelDraws = new LinkedHashMap<>();
        int glError = GL11.glGetError();
        for (class_1297 entity : entities) {
            class_897<class_1297> renderer = (class_897<class_1297>) renderers.get(entity.getType());
            if (renderer == null) {
                continue;
            }
            Map<String, Integer> counts = new TreeMap<>();
            class_4587 matrices = new class_4587();
            // The offset is the entity's position minus the camera's: the player's feet for x and
            // z, but their eye height for y, so a mob standing level with the player's feet is
            // drawn below the origin by that eye height.
            matrices.method_22904(entity.method_23317() - player.method_23317(), entity.method_23318() - player.method_33571().field_1351,
                    entity.method_23321() - player.method_23321());
            int drawsBefore = RenderedGltfScene.totalDraws;
            // The yaw passed is the entity's current yaw with no blending by tickDelta, and the
            // light is always FULL_LIGHT. Minecraft's dispatcher interpolates the yaw from the
            // previous tick and looks the light up in the world.
            renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, counting(counts), FULL_LIGHT);
            vertices.put(entity, counts);
            modelDraws.put(entity, RenderedGltfScene.totalDraws - drawsBefore);
            int error = GL11.glGetError();
            glError = glError != 0 ? glError : error;
        }
        List<class_332.DrawnText> screenText = new ArrayList<>();
        if (client.getCurrentScreen() != null) {
            class_332 drawContext = new class_332();
            client.getCurrentScreen().method_25394(drawContext, 0, 0, tickDelta);
            screenText.addAll(drawContext.texts);
        }
        return new Frame(vertices, modelDraws, screenText, glError);
    }

    /** A provider whose buffers count the vertices each render layer receives. */
    public static class_4597 counting(Map<String, Integer> counts) {
        return (class_1921 layer) -> new class_4588() {
            public class_4588 vertex(double x, double y, double z) { return this; }
            public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
            public class_4588 method_22913(float u, float v) { return this; }
            public class_4588 method_22922(int overlay) { return this; }
            public class_4588 method_22916(int light) { return this; }
            public class_4588 method_22914(float x, float y, float z) { return this; }
            // Only the end of each vertex is counted, keyed by the layer's toString; the position,
            // colour and other attributes are dropped.
            public void method_1344() { counts.merge(layer.toString(), 1, Integer::sum); }
        };
    }
}
