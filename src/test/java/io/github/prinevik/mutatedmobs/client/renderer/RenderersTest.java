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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;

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
    private Host host;

    @BeforeEach
    void load() {
        host = Loaded.client();
    }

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
        ClientHost.Frame frame = host.client.frame(List.of(entity), 0.0f);
        assertEquals(0, frame.glError());
        return frame;
    }

    @Test
    void theMutantRendererDrawsItsModelAndEffectQuads() {
        WitheredMutantEntity mutant = mutant();
        ClientHost.Frame frame = frame(mutant);
        assertEquals(1, frame.modelDraws().get(mutant));
        assertEquals(40, frame.verticesOf(mutant), "6 aura motes and 2 orbs of 2 quads");
        mutant.startAttackAnimation();
        assertEquals(40 + 11 * 4, frame(mutant).verticesOf(mutant), "plus the 11 sword trail quads");
    }

    @Test
    void theMutantRenderLeavesProgramVertexArrayAndBuffersAsTheyWere() {
        WitheredMutantEntity mutant = mutant();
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
        GL20.glUseProgram(0);
        GL30.glBindVertexArray(0);
    }

    @Test
    void aResurrectingOrEnragedMutantDrawsMoreAndShakesTheCamera() {
        WitheredMutantEntity mutant = mutant();
        int calm = frame(mutant).verticesOf(mutant);
        mutant.method_5643(host.world.method_48963().method_48831(), 1000.0f);
        ticks(50);
        assertTrue(frame(mutant).verticesOf(mutant) > calm, "resurrecting");
        ticks(30);
        float yaw = host.player.method_36454();
        float pitch = host.player.method_36455();
        frame(mutant);
        assertTrue(yaw != host.player.method_36454() || pitch != host.player.method_36455(), "camera shake at 80%");
        ticks(20);
        assertTrue(mutant.isEnraged());
        assertTrue(frame(mutant).verticesOf(mutant) > calm, "enraged");
    }

    @Test
    void theLurkerRendererDrawsItsModelScaledByFour() {
        TheLurkerEntity lurker = spawn(new TheLurkerEntity(ModEntities.THE_LURKER, host.world), 3.5);
        assertEquals(1, frame(lurker).modelDraws().get(lurker));
        Vector3f scale = RenderedGltfModel.CURRENT_POSE.getScale(new Vector3f());
        assertArrayEquals(new float[] {4.0f, 4.0f, 4.0f}, new float[] {scale.x, scale.y, scale.z}, 1.0e-4f);
    }

    @Test
    void theBeamDrawsEveryPhaseAndShakesOnlyInPhasesTwoToFour() {
        host.player.method_36457(90.0f);
        host.player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.RAILGUN));
        ModItems.RAILGUN.method_7836(host.world, host.player, class_1268.field_5808);
        RailgunBeamEntity beam = (RailgunBeamEntity) host.world.getEntities().get(1);
        RailgunBeamRenderer renderer = (RailgunBeamRenderer) host.client.renderers.get(ModEntities.RAILGUN_BEAM);
        Set<Integer> counts = new HashSet<>();
        int tick = 0;
        for (int start : new int[] {1, 41, 101, 141, 161, 181}) {
            ticks(start - tick);
            tick = start;
            int vertices = frame(beam).verticesOf(beam);
            assertTrue(vertices > 0, "phase " + beam.getPhase());
            counts.add(vertices);

            class_4587 matrices = new class_4587();
            renderer.method_3936(beam, 0.0f, 0.0f, matrices, ClientHost.counting(new HashMap<>()), ClientHost.FULL_LIGHT);
            Vector3f shake = matrices.method_23760().method_23761().getTranslation(new Vector3f());
            boolean shaking = beam.getPhase() >= 2 && beam.getPhase() <= 4;
            assertEquals(shaking, shake.length() > 0.0f, "phase " + beam.getPhase());
        }
        assertTrue(counts.size() > 3, "the count changes with the phase: " + counts);
    }

    @Test
    void theChosenAnimationMovesItsNode() {
        WitheredMutantRenderer renderer = new WitheredMutantRenderer(new class_5617.class_5618());
        RenderedGltfModel model = new RenderedGltfModel(CustomGLTF.read(new class_2960("test", "rise.gltf")));
        renderer.onReceiveSharedModel(model);
        WitheredMutantEntity mutant = mutant();
        float[] before = model.gltfModel.getNodeModels().get(0).getTranslation();
        var registered = host.client.renderers.put(ModEntities.WITHERED_MUTANT, renderer);
        try {
            ticks(10);
            frame(mutant);
            assertEquals(before, model.gltfModel.getNodeModels().get(0).getTranslation(), "no walk or general animation in this model");
            mutant.setDebugAnimation(0);
            frame(mutant);
        } finally {
            host.client.renderers.put(ModEntities.WITHERED_MUTANT, registered);
        }
        float[] moved = model.gltfModel.getNodeModels().get(0).getTranslation();
        assertArrayEquals(new float[] {0.0f, 0.5f, 0.0f}, moved, 1.0e-4f, "a quarter of the way up at 0.25 s");
    }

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

    private static int shader(int type, String source) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        return shader;
    }
}
