/*
 * Renders the mod's entities on the client Host and checks what each renderer leaves behind:
 * vertex counts, model draws, GL bindings, camera shake and the model pose. spawn places entities
 * at y 64, frame renders one entity and fails on any GL error, and draw swaps in a consumer that
 * records every vertex so geometry can be inspected. Time moves only through Loaded.ticks, so each
 * test's counts depend on its order of ticks and frames.
 */
package io.github.prinevik.mutatedmobs.client.renderer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Loaded.ticks;

import com.modularmods.customgltf.CustomGLTF;
import com.modularmods.customgltf.RenderedGltfModel;

import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;
import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;
import io.github.prinevik.mutatedmobs.registry.ModEntities;
import io.github.prinevik.mutatedmobs.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import standin.ClientHost;
import standin.Host;
import standin.Loaded;

class RenderersTest {
    /**
     * Rebuilt before every test, so entities and ticks from one test never reach another.
     */
    private Host host;

    @BeforeEach
    void load() {
        host = Loaded.client();
    }

    /**
     * Puts the entity at (x, 64, 0.5), adds it to the world and hands back the same object for
     * chaining.
     */
    private <T extends class_1297> T spawn(T entity, double x) {
        entity.method_5814(x, 64.0, 0.5);
        host.world.method_8649(entity);
        return entity;
    }

    private WitheredMutantEntity mutant() {
        WitheredMutantEntity mutant = spawn(new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, host.world), 3.5);
        mutant.method_5977(true);
        return mutant;
    }

    private ClientHost.Frame frame(class_1297 entity) {
        // Renders one frame holding just this entity at partial tick 0; the GL error check makes
        // any test fail at its first bad GL call.
        ClientHost.Frame frame = host.client.frame(List.of(entity), 0.0f);
        assertEquals(0, frame.glError());
        return frame;
    }

    @Test
    void theMutantRendererDrawsItsModelAndEffectQuads() {
        WitheredMutantEntity mutant = mutant();
        ClientHost.Frame frame = frame(mutant);
        assertEquals(1, frame.modelDraws().get(mutant));
        // 6 mote quads plus 2 orbs of 2 quads is 10 quads, 4 vertices each: 40.
        assertEquals(40, frame.verticesOf(mutant), "6 aura motes and 2 orbs of 2 quads");
        mutant.startAttackAnimation();
        // The attack adds 11 trail quads, 44 vertices, for 84 in all.
        assertEquals(40 + 11 * 4, frame(mutant).verticesOf(mutant), "plus the 11 sword trail quads");
    }

    @Test
    void theMutantRenderLeavesProgramVertexArrayAndBuffersAsTheyWere() {
        WitheredMutantEntity mutant = mutant();
        // An unrelated program, vertex array and both buffers are bound first, so any binding the
        // model draw changes without restoring shows up in the checks that follow.
        int program = linkedProgram();
        int vertexArray = GL30.glGenVertexArrays();
        int arrayBuffer = GL15.glGenBuffers();
        int elementBuffer = GL15.glGenBuffers();
        GL20.glUseProgram(program);
        GL30.glBindVertexArray(vertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, arrayBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, elementBuffer);
        assertEquals(1, frame(mutant).modelDraws().get(mutant));
        assertEquals(program, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
        assertEquals(vertexArray, GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING));
        assertEquals(arrayBuffer, GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING));
        assertEquals(elementBuffer, GL11.glGetInteger(GL15.GL_ELEMENT_ARRAY_BUFFER_BINDING));
        // Unbinds afterwards so later tests start with no program or vertex array bound.
        GL20.glUseProgram(0);
        GL30.glBindVertexArray(0);
    }

    @Test
    void aResurrectingOrEnragedMutantDrawsMoreAndShakesTheCamera() {
        WitheredMutantEntity mutant = mutant();
        int calm = frame(mutant).verticesOf(mutant);
        // 1000 damage sets off the resurrection; the checks fall at 50, 80 and 100 ticks after the
        // hit.
        mutant.method_5643(host.world.method_48963().method_48831(), 1000.0f);
        ticks(50);
        assertTrue(frame(mutant).verticesOf(mutant) > calm, "resurrecting");
        ticks(30);
        float yaw = host.player.method_36454();
        float pitch = host.player.method_36455();
        frame(mutant);
        // The frame is the only thing between the two readings, so a change in either yaw or pitch
        // counts as shake.
        assertTrue(yaw != host.player.method_36454() || pitch != host.player.method_36455(), "camera shake at 80%");
        ticks(20);
        assertTrue(mutant.isEnraged());
        assertTrue(frame(mutant).verticesOf(mutant) > calm, "enraged");
    }

    @Test
    void theLurkerRendererDrawsItsModelScaledByFour() {
        TheLurkerEntity lurker = spawn(new TheLurkerEntity(ModEntities.THE_LURKER, host.world), 3.5);
        assertEquals(1, frame(lurker).modelDraws().get(lurker));
        // CURRENT_POSE holds the pose last set while drawing, so it is read straight after the
        // lurker's frame.
        Vector3f scale = RenderedGltfModel.CURRENT_POSE.getScale(new Vector3f());
        assertArrayEquals(new float[] {4.0f, 4.0f, 4.0f}, new float[] {scale.x, scale.y, scale.z}, 1.0e-4f);
    }

    @Test
    void theBeamDrawsEveryPhaseAndShakesOnlyInPhasesTwoToFour() {
        // Pitch 90 aims straight down; the beam is the second entity in the world after the
        // player, hence index 1.
        host.player.method_36457(90.0f);
        host.player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.RAILGUN));
        ModItems.RAILGUN.method_7836(host.world, host.player, class_1268.field_5808);
        RailgunBeamEntity beam = (RailgunBeamEntity) host.world.getEntities().get(1);
        RailgunBeamRenderer renderer = (RailgunBeamRenderer) host.client.renderers.get(ModEntities.RAILGUN_BEAM);
        Set<Integer> counts = new HashSet<>();
        int tick = 0;
        // The starts land in six different phases: phase 0 at tick 1, then one tick after phases 1
        // to 5 begin at 40, 100, 140, 160 and 180.
        for (int start : new int[] {1, 41, 101, 141, 161, 181}) {
            // Advances by the gap from the last start, so the total ticks run equal start.
            ticks(start - tick);
            tick = start;
            int vertices = frame(beam).verticesOf(beam);
            assertTrue(vertices > 0, "phase " + beam.getPhase());
            counts.add(vertices);

            class_4587 matrices = new class_4587();
            // A second render into a fresh matrix stack; any translation left on it is the shake
            // offset, so zero length means no shake.
            renderer.method_3936(beam, 0.0f, 0.0f, matrices, ClientHost.counting(new HashMap<>()), ClientHost.FULL_LIGHT);
            Vector3f shake = matrices.method_23760().method_23761().getTranslation(new Vector3f());
            boolean shaking = beam.getPhase() >= 2 && beam.getPhase() <= 4;
            assertEquals(shaking, shake.length() > 0.0f, "phase " + beam.getPhase());
        }
        // More than three distinct counts over six phases shows the geometry changes between
        // phases.
        assertTrue(counts.size() > 3, "the count changes with the phase: " + counts);
    }

    @Test
    void theDescendingBeamIsMadeOfUprightQuadsAsWideAsTheBeam() {
        // Built directly at block (0, 64, 0) rather than fired, so the owner's pitch plays no
        // part.
        RailgunBeamEntity beam = new RailgunBeamEntity(host.world, host.player, new class_2338(0, 64, 0));
        spawn(beam, 0.5);
        ticks(1);
        List<float[]> drawn = draw(beam);
        // 4 layers of 80 segments, each of 4 crossed quads, come before the ground flash.
        for (int quad = 0; quad < 4 * 80 * 4; quad++) {
            // Quad q owns vertices 4q to 4q+3, read as bottom-left, bottom-right, top-right,
            // top-left; the third is not checked.
            float[] bottomLeft = drawn.get(quad * 4), bottomRight = drawn.get(quad * 4 + 1), topLeft = drawn.get(quad * 4 + 3);
            // A level bottom edge and a top-left corner straight above bottom-left make the quad
            // upright.
            assertEquals(bottomLeft[1], bottomRight[1], "quad " + quad);
            assertArrayEquals(new float[] {bottomLeft[0], bottomLeft[2]}, new float[] {topLeft[0], topLeft[2]}, "quad " + quad);
            // A bottom edge longer than one block in the x-z plane makes the quad wider than a
            // block.
            assertTrue(Math.hypot(bottomRight[0] - bottomLeft[0], bottomRight[2] - bottomLeft[2]) > 1.0, "quad " + quad);
        }
    }

    @Test
    void aFadingAuraMoteIsNeverDrawnWithANegativeAlpha() {
        WitheredMutantEntity mutant = mutant();
        ticks(60);
        // At three seconds the six motes' phases run from 3.6 to 5.6; below -2/3 their sine would
        // give a negative alpha.
        for (float[] vertex : draw(mutant)) {
            // vertex[3] holds the alpha int passed to method_1336, stored as a float.
            assertTrue(vertex[3] >= 0.0f, "alpha " + vertex[3]);
        }
    }

    @Test
    void theChosenAnimationMovesItsNode() {
        // A new renderer fed a small test model, so the node's position depends only on its one
        // animation.
        WitheredMutantRenderer renderer = new WitheredMutantRenderer(new class_5617.class_5618());
        RenderedGltfModel model = new RenderedGltfModel(CustomGLTF.read(new class_2960("test", "rise.gltf")));
        renderer.onReceiveSharedModel(model);
        WitheredMutantEntity mutant = mutant();
        float[] before = model.gltfModel.getNodeModels().get(0).getTranslation();
        // The test renderer replaces the registered one for the mutant type; the finally block
        // puts the original back even when an assertion fails.
        var registered = host.client.renderers.put(ModEntities.WITHERED_MUTANT, renderer);
        try {
            ticks(10);
            frame(mutant);
            assertEquals(before, model.gltfModel.getNodeModels().get(0).getTranslation(), "no walk or general animation in this model");
            // Selecting debug animation 0 makes the next frame apply it to node 0.
            mutant.setDebugAnimation(0);
            frame(mutant);
        } finally {
            host.client.renderers.put(ModEntities.WITHERED_MUTANT, registered);
        }
        float[] moved = model.gltfModel.getNodeModels().get(0).getTranslation();
        // The message puts the node a quarter of the way up its path at 0.25 s of the clip.
        assertArrayEquals(new float[] {0.0f, 0.5f, 0.0f}, moved, 1.0e-4f, "a quarter of the way up at 0.25 s");
    }

    /** Renders the entity once; gives each vertex as x, y, z and alpha, in drawing order. */
    @SuppressWarnings("unchecked")
    private <T extends class_1297> List<float[]> draw(T entity) {
        // Vertices are added by the consumer below in the order the renderer ends them.
        List<float[]> vertices = new ArrayList<>();
        // Every render layer gets a consumer writing into the same list, so layers interleave in
        // draw order.
        class_4597 recording = layer -> new class_4588() {
            private final float[] vertex = new float[4];
            public class_4588 vertex(double x, double y, double z) { vertex[0] = (float) x; vertex[1] = (float) y; vertex[2] = (float) z; return this; }
            // Colour keeps only alpha; texture, overlay, light and normal calls are ignored and
            // return this for chaining.
            public class_4588 method_1336(int red, int green, int blue, int alpha) { vertex[3] = alpha; return this; }
            public class_4588 method_22913(float u, float v) { return this; }
            public class_4588 method_22922(int overlay) { return this; }
            public class_4588 method_22916(int light) { return this; }
            public class_4588 method_22914(float x, float y, float z) { return this; }
            // The same four-float array serves every vertex, so each is cloned when ended.
            public void method_1344() { vertices.add(vertex.clone()); }
        };
        ((class_897<T>) host.client.renderers.get(entity.getType())).method_3936(entity, 0.0f, 0.0f, new class_4587(), recording, ClientHost.FULL_LIGHT);
        return vertices;
    }

    /**
     * Links a trivial program only to have a nonzero program id to bind; the info log is the
     * failure message if linking fails.
     */
    private static int linkedProgram() {
        int program = GL20.glCreateProgram();
        int vertex = shader(GL20.GL_VERTEX_SHADER, "void main() { gl_Position = vec4(0.0); }");
        int fragment = shader(GL20.GL_FRAGMENT_SHADER, "void main() { gl_FragColor = vec4(1.0); }");
        GL20.glAttachShader(program, vertex);
        GL20.glAttachShader(program, fragment);
        GL20.glLinkProgram(program);
        assertEquals(GL11.GL_TRUE, GL20.glGetProgrami(program, GL20.GL_LINK_STATUS), GL20.glGetProgramInfoLog(program));
        return program;
    }

    /**
     * Compile status is not checked here; a failed compile surfaces as the link check failing.
     */
    private static int shader(int type, String source) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        return shader;
    }
}
