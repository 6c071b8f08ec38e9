/*
 * Renders the withered mutant on the client. It draws a glTF model through the CustomGLTF library,
 * then layers quad-based visual effects on top. The shared model arrives through
 * onReceiveSharedModel, which caches the first scene, turns each glTF animation into interpolated
 * channels and records its length; method_3936 returns early until that has happened. Each frame,
 * method_3936 picks one animation from the entity's state, poses it, forces and saves OpenGL
 * state, draws the scene, restores the saved bindings, then calls renderEpicEffects and may nudge
 * the local player's view angles. Every effect helper draws coloured quads with WHITE_TEXTURE from
 * the vertexConsumers provider and keeps its matrices changes balanced.
 */
package io.github.prinevik.mutatedmobs.client.renderer;

import com.modularmods.customgltf.CustomGLTF;
import com.modularmods.customgltf.IGltfModelReceiver;
import com.modularmods.customgltf.RenderedGltfModel;
import com.modularmods.customgltf.RenderedGltfScene;
import com.modularmods.customgltf.animation.GltfAnimationCreator;
import com.modularmods.customgltf.animation.InterpolatedChannel;
import com.mojang.blaze3d.systems.RenderSystem;

import de.javagl.jgltf.model.AnimationModel;

import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

@Environment(EnvType.CLIENT)
public class WitheredMutantRenderer extends class_897<WitheredMutantEntity> implements IGltfModelReceiver {

    /**
     * The location returned from getModelLocation, the receiver method that names which glTF file
     * this renderer wants.
     */
    private static final class_2960 MODEL_LOCATION = new class_2960("mutatedmobs", "models/entity/withered_mutant.gltf");
    /**
     * The one texture used for every effect quad; the per-vertex colours set in each helper supply
     * all tint and alpha.
     */
    private static final class_2960 WHITE_TEXTURE = new class_2960("minecraft", "textures/misc/white.png");

    /**
     * Null until onReceiveSharedModel runs; method_3936 draws nothing and poses nothing while it
     * is null.
     */
    private RenderedGltfScene renderedScene;
    /**
     * One list of channels per glTF animation, in the file's order, so the ANIM_ constants below
     * index straight into it.
     */
    private List<List<InterpolatedChannel>> animations;
    /**
     * Length of each animation, keyed by the same index as animations; a value of 0 makes the play
     * helpers skip that animation entirely.
     */
    private Map<Integer, Float> animationDurations;
    /**
     * Animation names in the same index order as animations, filled alongside it.
     */
    private List<String> animationNames;

    /**
     * Source of the random pitch and yaw offsets in applyCameraShake.
     */
    private final Random random = new Random();
    private float effectTime = 0;
    private static float cameraShakeIntensity = 0;
    private static float cameraShakeX = 0;
    private static float cameraShakeY = 0;

    /**
     * Positions of the clips within the model's animation list. They match only if the glTF stores
     * its animations in this order; an index past the end leaves that state unanimated, because
     * the play helpers return early on it.
     */
    private static final int ANIM_MOVE = 0;
    private static final int ANIM_KNOCKED_OUT = 1;
    private static final int ANIM_ATTACK = 2;
    private static final int ANIM_RANGE_ATTACK = 3;
    private static final int ANIM_SWING_LEFT = 4;
    private static final int ANIM_SWING_RIGHT = 5;
    private static final int ANIM_GENERAL = 6;
    private static final int ANIM_WALK = 7;

    public WitheredMutantRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.7F;
    }

    @Override
    public class_2960 getModelLocation() {
        return MODEL_LOCATION;
    }

    @Override
    public void onReceiveSharedModel(RenderedGltfModel renderedModel) {
        // Only the first scene is used; a model with no scenes makes get(0) throw here.
        this.renderedScene = renderedModel.renderedGltfScenes.get(0);
        List<AnimationModel> animationModels = renderedModel.gltfModel.getAnimationModels();
        this.animations = new ArrayList<>(animationModels.size());
        this.animationDurations = new HashMap<>();
        this.animationNames = new ArrayList<>();

        // The index i is shared by animations, animationNames and animationDurations, which keeps
        // the three aligned.
        for (int i = 0; i < animationModels.size(); i++) {
            AnimationModel animationModel = animationModels.get(i);
            List<InterpolatedChannel> channels = GltfAnimationCreator.createGltfAnimation(animationModel);
            this.animations.add(channels);
            this.animationNames.add(animationModel.getName());

            // Duration is the latest final key time among the channels, since glTF key times
            // increase and the last key ends each channel. Example: channels ending at 1.2 s and
            // 2.0 s give 2.0. Channels with null or empty keys add nothing, and an animation with
            // no usable keys gets 0.
            float maxDuration = 0f;
            for (InterpolatedChannel channel : channels) {
                float[] keys = channel.getKeys();
                if (keys != null && keys.length > 0) {
                    maxDuration = Math.max(maxDuration, keys[keys.length - 1]);
                }
            }
            animationDurations.put(i, maxDuration);
        }
    }

    @Override
    public class_2960 method_3931(WitheredMutantEntity entity) {
        return null;
    }

    @Override
    public void method_3936(WitheredMutantEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Nothing can be posed or drawn before the shared model has been received.
        if (renderedScene == null) return;

        // Elapsed seconds: the tick counter read through method_37908().method_8510(), plus the
        // partial tick, divided by 20 ticks per second. It drives the looped debug, resurrect and
        // idle clips.
        float time = (float) ((entity.method_37908().method_8510() + (double) tickDelta) / 20.0);
        // A debug index that is in range overrides every state-based choice below.
        int debugAnim = entity.getDebugAnimation();

        // The branches are tried in order, so the first match wins: debug, resurrecting, the
        // method_29504 check, the method_6510 swing, walking, then idle. Every branch except the
        // swing resets all channels before posing.
        if (debugAnim >= 0 && debugAnim < animations.size()) {
            playAnimationLooped(debugAnim, time * 0.5f);
        } else if (entity.isResurrecting()) {
            playAnimationLooped(ANIM_GENERAL, time * 0.15f);
        } else if (entity.method_29504()) {
            // Death time counts from getDeathTicks rather than world time, so the knocked-out clip
            // starts at its first frame and holds its last frame once reached. Example: 30 ticks
            // gives 1.5 s, which at 0.4 speed plays 0.6 s into the clip.
            float deathTime = (entity.getDeathTicks() + tickDelta) / 20.0f;
            playAnimationClamped(ANIM_KNOCKED_OUT, deathTime * 0.4f);
        } else if (entity.method_6510()) {
            // The swing side comes from the entity. Timing follows the attack countdown rather
            // than world time, so one swing spans exactly one attack window.
            int swingIndex = entity.isUsingLeftSword() ? ANIM_SWING_LEFT : ANIM_SWING_RIGHT;
            int ticksLeft = entity.getAttackAnimTicks();
            int attackDuration = entity.getAttackAnimDuration();
            // Progress runs from 0 to 1 as ticksLeft counts down, and attackDuration must be
            // positive. Example: duration 10, 7 ticks left and tickDelta 0.5 give (10 - 7 + 0.5) /
            // 10 = 0.35.
            float progress = (attackDuration - ticksLeft + tickDelta) / attackDuration;
            // Applying smoothstep twice eases harder at both ends: 0.25 becomes 0.156 and then
            // about 0.066, while 0.5 stays 0.5.
            progress = smoothstep(smoothstep(progress));
            // The eased progress is scaled to the clip's own length. This path calls
            // playAnimationAt directly without resetAllAnimations, so channels outside the swing
            // clip keep the values they were last given.
            Float animDuration = animationDurations.get(swingIndex);
            if (animDuration != null && animDuration > 0) {
                float animTime = progress * animDuration;
                playAnimationAt(swingIndex, animTime);
            }
        } else if (entity.field_42108.method_48566() > 0.01f && !entity.isPausing()) {
            // The walk cycle advances with a value from field_42108.method_48569 rather than with
            // time, scaled by 0.18 when enraged against 0.1 otherwise. The branch is taken only
            // when field_42108.method_48566 exceeds 0.01 and the entity is not pausing.
            float walkSpeed = entity.isEnraged() ? 0.18f : 0.1f;
            float walkTime = entity.field_42108.method_48569() * walkSpeed;
            playAnimationLooped(ANIM_WALK, walkTime);
        } else {
            // Idle fallback: the general clip loops on world time at 0.2 speed.
            playAnimationLooped(ANIM_GENERAL, time * 0.2f);
        }

        // ★ 保存当前 GL 状态
        int currentProgram = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        // The program, vertex array and buffer bindings saved here are put back after the scene
        // draw, so whatever the scene binds does not stay bound for the rendering that follows.
        int currentVAO = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int currentArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        int currentElementArrayBuffer = GL11.glGetInteger(GL15.GL_ELEMENT_ARRAY_BUFFER_BINDING);

        // ★★★ 强制设置 OpenGL 状态 ★★★
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        // Depth writes, a less-or-equal depth test and standard alpha blending are forced so the
        // scene draw does not inherit state left by earlier rendering. The RenderSystem calls
        // after the draw set these again.
        GL11.glDepthMask(true);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.disableCull();  // 关闭背面剔除，确保所有面都渲染

        // ★★★ 保存矩阵状态，避免影响后续渲染 ★★★
        matrices.method_22903();

        // 应用变换（复活下沉效果等）
        if (entity.isResurrecting()) {
            int resurrectTicks = entity.getResurrectTicks();
            int duration = entity.getResurrectDuration();
            // Progress includes tickDelta so the sink moves smoothly between ticks;
            // getResurrectDuration must be positive.
            float progress = (resurrectTicks + tickDelta) / (float) duration;
            float yOffset = 0f;
            // The model sinks up to 3 units during the first 40% of progress and rises back by
            // 80%. Example: progress 0.2 gives sink 0.5, eased 0.5, offset -1.5; progress 0.6
            // gives rise 0.5 and offset -1.5 again; from 0.8 on the offset is 0.
            if (progress < 0.4f) {
                float sinkProgress = progress / 0.4f;
                sinkProgress = smoothstep(sinkProgress);
                yOffset = -3.0f * sinkProgress;
            } else if (progress < 0.8f) {
                float riseProgress = (progress - 0.4f) / 0.4f;
                riseProgress = smoothstep(riseProgress);
                yOffset = -3.0f * (1.0f - riseProgress);
            } else {
                yOffset = 0f;
            }
            matrices.method_46416(0, yOffset, 0);
        }

        // Turns the model by 180 degrees minus a value blended by tickDelta between field_6220 and
        // field_6283, which keeps the turn smooth between ticks.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - class_3532.method_16439(tickDelta, entity.field_6220, entity.field_6283)));

        // The scene's render calls take no matrices argument, so the pose and normal matrices go
        // through these static setters. They must be set after the offset and rotation and before
        // renderFor* runs. The method_22909 that follows undoes those transforms for everything
        // drawn afterwards, including the effects.
        RenderedGltfModel.setCurrentPose(matrices.method_23760().method_23761());
        RenderedGltfModel.setCurrentNormal(matrices.method_23760().method_23762());
        matrices.method_22909();

        // Generic vertex attribute 4 carries the packed light split into its low and high 16-bit
        // halves; for example, light 0x00050003 gives (3, 5). It is set back to (0, 0) after the
        // draw.
        GL30.glVertexAttribI2i(4, light & 0xFFFF, light >> 16 & 0xFFFF);

        int currentTexture2, currentTexture1, currentTexture0;
        // Texture unit 2 gets the library's light texture and unit 1 is cleared, each after its
        // old binding is recorded. Unit 0 is only recorded. All three are rebound after the draw,
        // ending with unit 0 active.
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        currentTexture2 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, CustomGLTF.getInstance().getLightTexture().method_4624());
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        currentTexture1 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        currentTexture0 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);

        // With a shader mod active, the shader-mod path is tried first. If it throws, the vanilla
        // path is tried with the shader from class_757::method_34549 set explicitly. Exceptions
        // are swallowed on every path, so a failed draw does not stop the restore steps and
        // effects below.
        boolean irisActive = CustomGLTF.getInstance().isShaderModActive();
        boolean rendered = false;

        if (irisActive) {
            try {
                renderedScene.renderForShaderMod();
                rendered = true;
            } catch (Exception ignored) {}
            if (!rendered) {
                try {
                    RenderSystem.setShader(class_757::method_34549);
                    renderedScene.renderForVanilla();
                    rendered = true;
                } catch (Exception ignored) {}
            }
        } else {
            try {
                renderedScene.renderForVanilla();
                rendered = true;
            } catch (Exception ignored) {}
        }

        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture2);
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture1);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture0);
        GL30.glVertexAttribI2i(4, 0, 0);

        // Restoring the program and buffers comes after the texture restores and before
        // super.method_3936 and the effect quads, which draw through vertexConsumers.
        GL20.glUseProgram(currentProgram);
        GL30.glBindVertexArray(currentVAO);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, currentArrayBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, currentElementArrayBuffer);

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        // The same depth function as before the model draw. Cull, which was disabled for the
        // model, is turned back on here.
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();
        // defaultBlendFunc replaces the SRC_ALPHA / ONE_MINUS_SRC_ALPHA function set before the
        // draw with RenderSystem's default.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableCull();
        // Resets the shader colour to opaque white, so no tint carries into later draws.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);

        // The parent renderer's own pass runs after the model, with matrices already back to its
        // state on entry.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);

        effectTime += 0.05f;
        // Effects are drawn in the entity's local space without the body rotation, because that
        // rotation was removed by the earlier method_22909.
        renderEpicEffects(entity, tickDelta, matrices, vertexConsumers, light);

        // Shake during resurrection starts at 70% progress: 0.3 below 90% and 0.8 from there. For
        // example, 0.75 gives 0.3 and 0.95 gives 0.8. This progress leaves out tickDelta, unlike
        // the one used for the sink offset.
        if (entity.isResurrecting()) {
            float progress = (float) entity.getResurrectTicks() / entity.getResurrectDuration();
            if (progress >= 0.7f) {
                float intensity = progress < 0.9f ? 0.3f : 0.8f;
                applyCameraShake(entity, intensity);
            }
        } else if (entity.isEnraged()) {
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                double dist = entity.method_5858(client.field_1724);
                if (dist < 100.0) {
                    applyCameraShake(entity, 0.15f * (float)(1.0 - dist / 100.0));
                }
            }
        }
    }

    /**
     * Nudges the local player's pitch and yaw by random amounts up to ±intensity, scaled by
     * distance. Distance is the square root of method_5858's value, and the factor falls linearly
     * to 0 at 20. Example: value 25 gives distance 5 and factor 0.75, so 0.1125 becomes about
     * 0.084. Results at or below 0.01 are dropped. Offsets are added on each render call, so the
     * view jitters every frame the condition holds.
     */
    private void applyCameraShake(WitheredMutantEntity entity, float intensity) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        double dist = Math.sqrt(entity.method_5858(client.field_1724));
        float distMult = (float) Math.max(0, 1.0 - dist / 20.0);
        final float finalIntensity = intensity * distMult;
        if (finalIntensity > 0.01f) {
            // Each axis gets its own offset in [-finalIntensity, finalIntensity); shakeY goes to
            // the value read by method_36455 and shakeX to the one read by method_36454.
            float shakeX = (random.nextFloat() - 0.5f) * finalIntensity * 2f;
            float shakeY = (random.nextFloat() - 0.5f) * finalIntensity * 2f;
            client.field_1724.method_36457(client.field_1724.method_36455() + shakeY);
            client.field_1724.method_36456(client.field_1724.method_36454() + shakeX);
        }
    }

    private void renderEpicEffects(WitheredMutantEntity entity, float tickDelta,
                                   class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The same elapsed-seconds clock as method_3936, computed again so effect phases stay in
        // step with the animations.
        float time = (float) ((entity.method_37908().method_8510() + (double) tickDelta) / 20.0);
        boolean enraged = entity.isEnraged();
        boolean resurrecting = entity.isResurrecting();

        // One outer level around all effects, balanced by the method_22909 at the end.
        matrices.method_22903();

        // The aura is hidden during early resurrection and returns once progress passes 0.7;
        // outside resurrection it always draws.
        if (!resurrecting || (float) entity.getResurrectTicks() / entity.getResurrectDuration() > 0.7f) {
            renderDarkAura(matrices, vertexConsumers, time, enraged, resurrecting);
        }

        // The rune needs rage or resurrection. When resurrecting, progress gates it; otherwise
        // progress is taken as 1, so an enraged entity always shows it.
        if (enraged || resurrecting) {
            float progress = resurrecting ? (float) entity.getResurrectTicks() / entity.getResurrectDuration() : 1f;
            if (progress > 0.7f) {
                renderGroundRune(matrices, vertexConsumers, time, enraged, resurrecting);
            }
        }

        // Soul orbs appear from 40% resurrection progress, the point where the sink phase ends.
        if (!resurrecting || (float) entity.getResurrectTicks() / entity.getResurrectDuration() > 0.4f) {
            renderSoulOrbs(entity, matrices, vertexConsumers, time, enraged, resurrecting);
        }

        if (resurrecting) {
            int resurrectTicks = entity.getResurrectTicks();
            float progress = (float) resurrectTicks / entity.getResurrectDuration();
            // renderResurrectionEffects picks its own phase from progress, so something is drawn
            // on every frame of resurrection.
            renderResurrectionEffects(matrices, vertexConsumers, time, progress);
        }
        if (enraged) renderWitherEnergy(matrices, vertexConsumers, time);
        // The trail follows the same method_6510 check and the same sword side that select the
        // swing animation.
        if (entity.method_6510()) {
            renderSwordTrail(entity, matrices, vertexConsumers, time, entity.isUsingLeftSword());
        }

        matrices.method_22909();
    }

    // ==================== 特效方法 ====================

    private void renderDarkAura(class_4587 matrices, class_4597 provider, float time, boolean enraged, boolean resurrecting) {
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));
        // Stronger states get more and larger motes: 6 at size 0.10 when calm, 14 at 0.15 enraged,
        // 20 at 0.20 resurrecting. Resurrection takes priority when both states hold.
        int auraCount = resurrecting ? 20 : (enraged ? 14 : 6);
        float baseSize = resurrecting ? 0.20f : (enraged ? 0.15f : 0.10f);
        for (int i = 0; i < auraCount; i++) {
            matrices.method_22903();
            // Each mote's phase is offset by 0.4 per index, so the motes bob out of step. The
            // angle spreads them evenly around a ring turning at 0.6 rad/s. Height swings ±1
            // around 0.5, plus a step of 0, 0.25 or 0.5 by index mod 3. The radius breathes
            // between 0.25 and 0.75.
            float phase = time * 1.2f + i * 0.4f;
            float angle = i * (float) Math.PI * 2 / auraCount + time * 0.6f;
            float height = 0.5f + (float) Math.sin(phase) * 1.0f + i % 3 * 0.25f;
            float radius = 0.5f + (float) Math.sin(phase * 0.6f) * 0.25f;
            float x = (float) Math.cos(angle) * radius;
            float z = (float) Math.sin(angle) * radius;
            matrices.method_46416(x, height, z);
            // The rotation read through field_1773.method_19418().method_23767() is applied after
            // the translation, so it turns the quad about its own centre rather than moving it.
            matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
            // Size pulses between 0.2 and 1.0 of baseSize, at twice the bob rate.
            float size = baseSize * (0.6f + (float) Math.sin(phase * 2) * 0.4f);
            Matrix4f matrix = matrices.method_23760().method_23761();
            int r = resurrecting ? 70 : (enraged ? 50 : 25);
            int g = resurrecting ? 15 : (enraged ? 15 : 8);
            int b = resurrecting ? 70 : (enraged ? 70 : 35);
            // Alpha follows 120 × (0.4 + 0.6 sin(phase)), which spans -24 to 120. The max clamps
            // the negative part to 0, so each mote vanishes while sin(phase) is below -2/3.
            int a = Math.max(0, (int) (120 * (0.4f + Math.sin(phase) * 0.6f)));
            // Four corners emitted in winding order around a point centred on the translation,
            // with UVs spanning the whole texture; each effect helper repeats this vertex pattern.
            buffer.method_22918(matrix, -size, -size, 0).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, size, -size, 0).method_1336(r, g, b, a).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, size, size, 0).method_1336(r, g, b, a).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, -size, size, 0).method_1336(r, g, b, a).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            matrices.method_22909();
        }
    }

    /**
     * Draws three concentric broken rings placed by a 0.05 offset and a 90-degree turn about
     * field_40714. Radii are runeSize × 0.5, 0.75 and 1.0, which is 1.25, 1.875 and 2.5 for the
     * enraged size. Widths grow 0.02 per ring, and neighbouring rings spin in opposite directions
     * at 30 or 60 degrees per second.
     */
    private void renderGroundRune(class_4587 matrices, class_4597 provider, float time, boolean enraged, boolean resurrecting) {
        matrices.method_22903();
        matrices.method_22904(0, 0.05, 0);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));
        float runeSize = resurrecting ? 4.0f : 2.5f;
        float rotation = time * (resurrecting ? 60 : 30);
        for (int ring = 0; ring < 3; ring++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(rotation * (ring % 2 == 0 ? 1 : -1)));
            float ringRadius = runeSize * (0.5f + ring * 0.25f);
            float ringWidth = 0.08f + ring * 0.02f;
            // Segment count rises with the ring (24, 32, 40). Every segment where (i + ring) is a
            // multiple of 4 is skipped, leaving gaps staggered from ring to ring.
            int segments = 24 + ring * 8;
            Matrix4f matrix = matrices.method_23760().method_23761();
            for (int i = 0; i < segments; i++) {
                if ((i + ring) % 4 == 0) continue;
                float angle1 = i * (float) Math.PI * 2 / segments;
                float angle2 = (i + 1) * (float) Math.PI * 2 / segments;
                // The pulse scales only the outer edge, by up to ±15%, with three bumps per circle
                // moving with time.
                float pulse = 1.0f + (float) Math.sin(time * 4 + angle1 * 3) * 0.15f;
                float inner = ringRadius - ringWidth;
                float outer = (ringRadius + ringWidth) * pulse;
                float x1 = (float) Math.cos(angle1) * inner;
                float y1 = (float) Math.sin(angle1) * inner;
                float x2 = (float) Math.cos(angle1) * outer;
                float y2 = (float) Math.sin(angle1) * outer;
                float x3 = (float) Math.cos(angle2) * outer;
                float y3 = (float) Math.sin(angle2) * outer;
                float x4 = (float) Math.cos(angle2) * inner;
                float y4 = (float) Math.sin(angle2) * inner;
                int r, g, b;
                if (resurrecting) {
                    // The resurrection rune flickers green between 20 and 80 per segment;
                    // otherwise the colour is fixed.
                    r = 255; g = 50 + (int) (Math.sin(time * 5 + i) * 30); b = 50;
                } else {
                    r = 150; g = 50; b = 200;
                }
                // Alpha grows by ring, from 0.7 to 0.9 of 200, times pulse. The largest case, 200
                // × 1.15 × 0.9 = 207, stays under 255.
                int alpha = (int) (200 * pulse * (0.7f + ring * 0.1f));
                buffer.method_22918(matrix, x1, y1, 0).method_1336(r, g, b, alpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x2, y2, 0).method_1336(r, g, b, alpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x3, y3, 0).method_1336(r, g, b, alpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x4, y4, 0).method_1336(r, g, b, alpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
            }
            matrices.method_22909();
        }
        matrices.method_22909();
    }

    /**
     * Circles 2, 5 or 10 orbs (calm, enraged, resurrecting) around the entity. Each orb is a solid
     * core quad of half-size 0.12 plus a faint glow quad twice as large at alpha 50, at the same
     * spot. Radius wanders between 0.55 and 1.25 and height between 0.05 and 1.95, with per-index
     * offsets keeping the orbs out of step.
     */
    private void renderSoulOrbs(WitheredMutantEntity entity, class_4587 matrices, class_4597 provider, float time,
                                boolean enraged, boolean resurrecting) {
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));
        int orbCount = resurrecting ? 10 : (enraged ? 5 : 2);
        for (int i = 0; i < orbCount; i++) {
            matrices.method_22903();
            float phase = time * 1.8f + i * 1.1f;
            float vertAngle = time * 0.4f + i * 0.6f;
            float radius = 0.9f + (float) Math.sin(phase * 0.4f) * 0.35f;
            float height = 1.0f + (float) Math.sin(vertAngle) * 0.7f + (float) Math.cos(phase) * 0.25f;
            float angle = i * (float) Math.PI * 2 / orbCount + time * 1.0f;
            float x = (float) Math.cos(angle) * radius;
            float z = (float) Math.sin(angle) * radius;
            matrices.method_46416(x, height, z);
            matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
            float baseSize = 0.12f;
            Matrix4f matrix = matrices.method_23760().method_23761();
            // Colour depends on state, resurrection first; blue is 200 in all three cases.
            int coreR = resurrecting ? 200 : (enraged ? 150 : 80);
            int coreG = resurrecting ? 80 : (enraged ? 100 : 150);
            int coreB = resurrecting ? 200 : (enraged ? 200 : 200);
            int coreA = 200;
            buffer.method_22918(matrix, -baseSize, -baseSize, 0).method_1336(coreR, coreG, coreB, coreA).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, baseSize, -baseSize, 0).method_1336(coreR, coreG, coreB, coreA).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, baseSize, baseSize, 0).method_1336(coreR, coreG, coreB, coreA).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, -baseSize, baseSize, 0).method_1336(coreR, coreG, coreB, coreA).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            float glowSize = baseSize * 2.0f;
            int glowA = 50;
            buffer.method_22918(matrix, -glowSize, -glowSize, 0).method_1336(coreR, coreG, coreB, glowA).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, glowSize, -glowSize, 0).method_1336(coreR, coreG, coreB, glowA).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, glowSize, glowSize, 0).method_1336(coreR, coreG, coreB, glowA).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, -glowSize, glowSize, 0).method_1336(coreR, coreG, coreB, glowA).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            matrices.method_22909();
        }
    }

    /**
     * Draws one of three phases chosen by progress: below 0.4, a ring of sinking motes; up to 0.8,
     * a rising spiral plus a flat ring; after that, a burst with an expanding spray, a tapered
     * column and, from 0.85, a widening shock ring. The thresholds match the sink-and-rise offset
     * in method_3936.
     */
    private void renderResurrectionEffects(class_4587 matrices, class_4597 provider, float time, float progress) {
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));

        if (progress < 0.4f) {
            // 阶段1：下沉效果
            float sinkProgress = progress / 0.4f;
            // Count grows from 6 toward 16; the cast truncates, so it reaches 16 only when
            // sinkProgress hits 1. Motes drop from height 2 toward 0 (±0.5), while size falls from
            // 0.15 to 0.075 and alpha from 150 to 75.
            int particleCount = (int) (6 + sinkProgress * 10);
            for (int i = 0; i < particleCount; i++) {
                matrices.method_22903();
                float angle = i * (float) Math.PI * 2 / particleCount + time * 2.0f;
                float radius = 0.8f + (float) Math.sin(time * 2.0f + i) * 0.4f;
                float height = 2.0f * (1.0f - sinkProgress) + (float) Math.sin(time * 3.0f + i * 0.5f) * 0.5f;
                float x = (float) Math.cos(angle) * radius;
                float z = (float) Math.sin(angle) * radius;
                matrices.method_46416(x, height, z);
                matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
                Matrix4f matrix = matrices.method_23760().method_23761();
                float size = 0.15f * (1.0f - sinkProgress * 0.5f);
                int r = 60, g = 20, b = 80;
                int a = (int) (150f * (1.0f - sinkProgress * 0.5f));
                buffer.method_22918(matrix, -size, -size, 0).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, -size, 0).method_1336(r, g, b, a).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, size, 0).method_1336(r, g, b, a).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, -size, size, 0).method_1336(r, g, b, a).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                matrices.method_22909();
            }

        } else if (progress >= 0.4f && progress < 0.8f) {
            // 阶段2：上升效果
            float riseProgress = (progress - 0.4f) / 0.4f;
            // Count grows from 12 toward 28. The spiral climbs to 3 high while its base radius
            // tightens from 1.2 to 0.6 (±0.3). Colour moves from (80, 40, 180) toward (200, 80,
            // 255), and alpha rises from 0 to 200.
            int orbCount = (int) (12 + riseProgress * 16);
            for (int i = 0; i < orbCount; i++) {
                matrices.method_22903();
                float spiralAngle = i * (float) Math.PI * 2 / orbCount + time * 3.0f;
                float spiralHeight = riseProgress * 3.0f + (float) Math.sin(time * 4.0f + i * 0.3f) * 0.5f;
                float spiralRadius = 1.2f - riseProgress * 0.6f + (float) Math.sin(i * 0.5f + time) * 0.3f;
                float x = (float) Math.cos(spiralAngle) * spiralRadius;
                float z = (float) Math.sin(spiralAngle) * spiralRadius;
                matrices.method_46416(x, spiralHeight, z);
                matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
                Matrix4f matrix = matrices.method_23760().method_23761();
                float size = 0.12f + riseProgress * 0.1f;
                int r = 80 + (int) (riseProgress * 120), g = 40 + (int) (riseProgress * 40), b = 180 + (int) (riseProgress * 75);
                int a = (int) (200f * riseProgress);
                buffer.method_22918(matrix, -size, -size, 0).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, -size, 0).method_1336(r, g, b, a).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, size, 0).method_1336(r, g, b, a).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, -size, size, 0).method_1336(r, g, b, a).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                matrices.method_22909();
            }
            // 魔法阵
            matrices.method_22903();
            matrices.method_22904(0, 0.05, 0);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
            // The flat ring grows from radius 1.5 to 3.5 and fades in from 0 to 180 alpha. Unlike
            // the rune, its pulse scales both edges.
            float ringRadius = 1.5f + riseProgress * 2.0f;
            float ringAlpha = riseProgress * 180;
            Matrix4f matrix = matrices.method_23760().method_23761();
            int segments = 24;
            float thickness = 0.12f;
            for (int i = 0; i < segments; i++) {
                float angle1 = i * (float) Math.PI * 2 / segments;
                float angle2 = (i + 1) * (float) Math.PI * 2 / segments;
                float pulse = 1.0f + (float) Math.sin(time * 6.0f + angle1 * 3) * 0.15f;
                float x1i = (float) Math.cos(angle1) * (ringRadius - thickness) * pulse;
                float y1i = (float) Math.sin(angle1) * (ringRadius - thickness) * pulse;
                float x1o = (float) Math.cos(angle1) * (ringRadius + thickness) * pulse;
                float y1o = (float) Math.sin(angle1) * (ringRadius + thickness) * pulse;
                float x2i = (float) Math.cos(angle2) * (ringRadius - thickness) * pulse;
                float y2i = (float) Math.sin(angle2) * (ringRadius - thickness) * pulse;
                float x2o = (float) Math.cos(angle2) * (ringRadius + thickness) * pulse;
                float y2o = (float) Math.sin(angle2) * (ringRadius + thickness) * pulse;
                buffer.method_22918(matrix, x1i, y1i, 0).method_1336(120, 40, 180, (int) ringAlpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x1o, y1o, 0).method_1336(120, 40, 180, (int) ringAlpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x2o, y2o, 0).method_1336(120, 40, 180, (int) ringAlpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                buffer.method_22918(matrix, x2i, y2i, 0).method_1336(120, 40, 180, (int) ringAlpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
            }
            matrices.method_22909();

        } else if (progress >= 0.8f) {
            // 阶段3：爆发效果
            float powerProgress = (progress - 0.8f) / 0.2f;  // 0→1

            // 1. 发射大量魔法弹
            int burstCount = (int) (16 + powerProgress * 16);  // 16→32颗魔法弹
            // 16 bolts at the start of the phase, rising to 32 when progress reaches 1. They
            // spread from the centre out to radius 4.
            for (int i = 0; i < burstCount; i++) {
                matrices.method_22903();
                float burstAngle = i * (float) Math.PI * 2 / burstCount + time * 2.0f;
                float burstRadius = powerProgress * 4.0f;  // 扩散范围
                float burstHeight = 1.5f + (float) Math.sin(time * 5.0f + i * 0.4f) * 1.0f;  // 高度变化
                float x = (float) Math.cos(burstAngle) * burstRadius;
                float z = (float) Math.sin(burstAngle) * burstRadius;
                matrices.method_46416(x, burstHeight, z);
                matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
                Matrix4f matrix = matrices.method_23760().method_23761();
                float size = 0.2f + powerProgress * 0.15f;  // 粒子大小
                // Fire colours: green falls from 160 to 80, while alpha drops from 220 to 132.
                int r = 255, g = 80 + (int)((1.0f - powerProgress) * 80), b = 30;
                int a = (int) (220f * (1.0f - powerProgress * 0.4f));
                buffer.method_22918(matrix, -size, -size, 0).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, -size, 0).method_1336(r, g, b, a).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, size, 0).method_1336(r, g, b, a).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, -size, size, 0).method_1336(r, g, b, a).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                matrices.method_22909();
            }

            // 2. 魔法柱（顶部收窄、渐隐）
            matrices.method_22903();
            // The column gets the same rotation as the billboards but no translation, so its base
            // sits at the entity's origin.
            matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
            Matrix4f matrix = matrices.method_23760().method_23761();

            // Drawn as a trapezoid. The base half-width is 0.4 to 1.0, the top is narrowed to a
            // fifth of that at a third of the alpha, and the height grows to 10 as the phase
            // completes.
            float pillarHeight = 10.0f * powerProgress;
            float pillarWidth = 0.4f + powerProgress * 0.6f;
            int pillarR = 200, pillarG = 50, pillarB = 150;
            int pillarA = (int)(200.0f * powerProgress);

            buffer.method_22918(matrix, -pillarWidth, 0, 0).method_1336(pillarR, pillarG, pillarB, pillarA).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0,0,1).method_1344();
            buffer.method_22918(matrix, pillarWidth, 0, 0).method_1336(pillarR, pillarG, pillarB, pillarA).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0,0,1).method_1344();
            buffer.method_22918(matrix, pillarWidth * 0.2f, pillarHeight, 0).method_1336(pillarR, pillarG, pillarB, pillarA / 3).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0,0,1).method_1344();
            buffer.method_22918(matrix, -pillarWidth * 0.2f, pillarHeight, 0).method_1336(pillarR, pillarG, pillarB, pillarA / 3).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0,0,1).method_1344();
            matrices.method_22909();

            // 3. 发射冲击波（地面光环）
            if (progress >= 0.85f) {
                // The shock ring starts at 85%. Over the remaining 15% it grows to radius 10 and
                // fades from 220 to 0; its inner edge stays negative until the radius passes 0.25.
                float shockProgress = (progress - 0.85f) / 0.15f;
                matrices.method_22903();
                matrices.method_22904(0, 0.1, 0);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
                float shockRadius = shockProgress * 10.0f;
                float shockAlpha = (1.0f - shockProgress) * 220;
                // Reuses matrix, now taken after the 0.1 lift and the 90-degree turn.
                matrix = matrices.method_23760().method_23761();
                int segments = 36;
                float thickness = 0.25f;
                for (int i = 0; i < segments; i++) {
                    float angle1 = i * (float) Math.PI * 2 / segments;
                    float angle2 = (i + 1) * (float) Math.PI * 2 / segments;
                    float x1i = (float) Math.cos(angle1) * (shockRadius - thickness);
                    float y1i = (float) Math.sin(angle1) * (shockRadius - thickness);
                    float x1o = (float) Math.cos(angle1) * (shockRadius + thickness);
                    float y1o = (float) Math.sin(angle1) * (shockRadius + thickness);
                    float x2i = (float) Math.cos(angle2) * (shockRadius - thickness);
                    float y2i = (float) Math.sin(angle2) * (shockRadius - thickness);
                    float x2o = (float) Math.cos(angle2) * (shockRadius + thickness);
                    float y2o = (float) Math.sin(angle2) * (shockRadius + thickness);
                    buffer.method_22918(matrix, x1i, y1i, 0).method_1336(255, 100, 20, (int) shockAlpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                    buffer.method_22918(matrix, x1o, y1o, 0).method_1336(255, 100, 20, (int) shockAlpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                    buffer.method_22918(matrix, x2o, y2o, 0).method_1336(255, 100, 20, (int) shockAlpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                    buffer.method_22918(matrix, x2i, y2i, 0).method_1336(255, 100, 20, (int) shockAlpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 1, 0).method_1344();
                }
                matrices.method_22909();
            }
        }
    }

    /**
     * Draws four spiral streams a quarter turn apart. Each is 19 small quads placed at the
     * midpoints of consecutive sample points. Along its length a stream turns nearly two full
     * circles, widens from radius about 0.4 toward 1.0 and climbs to about 1.85. Size shrinks
     * toward about half, and alpha fades from 200 to 20.
     */
    private void renderWitherEnergy(class_4587 matrices, class_4597 provider, float time) {
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));
        int streamCount = 4;
        int pointsPerStream = 20;
        for (int s = 0; s < streamCount; s++) {
            float streamOffset = s * (float) Math.PI * 2 / streamCount;
            for (int p = 0; p < pointsPerStream - 1; p++) {
                matrices.method_22903();
                float t1 = (float) p / pointsPerStream;
                float t2 = (float) (p + 1) / pointsPerStream;
                float angle1 = time * 3.0f + t1 * (float) Math.PI * 4 + streamOffset;
                float angle2 = time * 3.0f + t2 * (float) Math.PI * 4 + streamOffset;
                float radius1 = 0.4f + t1 * 0.6f;
                float radius2 = 0.4f + t2 * 0.6f;
                float x1 = (float) Math.cos(angle1) * radius1;
                float y1 = t1 * 2.0f;
                float z1 = (float) Math.sin(angle1) * radius1;
                float x2 = (float) Math.cos(angle2) * radius2;
                float y2 = t2 * 2.0f;
                float z2 = (float) Math.sin(angle2) * radius2;
                matrices.method_46416((x1 + x2) / 2, (y1 + y2) / 2, (z1 + z2) / 2);
                matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
                float size = 0.08f * (1.0f - t1 * 0.5f);
                int alpha = (int) (200 * (1.0f - t1));
                Matrix4f matrix = matrices.method_23760().method_23761();
                buffer.method_22918(matrix, -size, -size, 0).method_1336(50, 20, 50, alpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, -size, 0).method_1336(50, 20, 50, alpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, size, size, 0).method_1336(50, 20, 50, alpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                buffer.method_22918(matrix, -size, size, 0).method_1336(50, 20, 50, alpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
                matrices.method_22909();
            }
        }
    }

    /**
     * Draws a fading ribbon starting at x = -0.6 for the left sword (0.6 otherwise), 1.0 up: 11
     * quads on an arc of radius 0.8, halved in x, that sweeps at 10 rad/s and trails up to about
     * 0.73π behind. Each quad joins a bright edge to a lighter edge offset by (0.05, 0.1) at half
     * alpha, steps back in z along the trail and fades from 220.
     */
    private void renderSwordTrail(WitheredMutantEntity entity, class_4587 matrices, class_4597 provider, float time, boolean leftSword) {
        matrices.method_22903();
        float armX = leftSword ? -0.6f : 0.6f;
        matrices.method_22904(armX, 1.0, 0);
        class_4588 buffer = provider.getBuffer(class_1921.method_23580(WHITE_TEXTURE));
        int points = 12;
        for (int i = 0; i < points - 1; i++) {
            float t1 = (float) i / points;
            float t2 = (float) (i + 1) / points;
            float angle1 = time * 10 - t1 * (float) Math.PI * 0.8f;
            float angle2 = time * 10 - t2 * (float) Math.PI * 0.8f;
            float radius = 0.8f;
            matrices.method_22903();
            float x1 = (float) Math.sin(angle1) * radius * 0.5f;
            float y1 = (float) Math.cos(angle1) * radius;
            float x2 = (float) Math.sin(angle2) * radius * 0.5f;
            float y2 = (float) Math.cos(angle2) * radius;
            Matrix4f matrix = matrices.method_23760().method_23761();
            int alpha1 = (int) (220 * (1.0f - t1));
            int alpha2 = (int) (220 * (1.0f - t2));
            buffer.method_22918(matrix, x1, y1, -t1 * 0.2f).method_1336(180, 80, 255, alpha1).method_22913(0, t1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, x1 + 0.05f, y1 + 0.1f, -t1 * 0.2f).method_1336(255, 150, 255, alpha1 / 2).method_22913(1, t1).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, x2 + 0.05f, y2 + 0.1f, -t2 * 0.2f).method_1336(255, 150, 255, alpha2 / 2).method_22913(1, t2).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            buffer.method_22918(matrix, x2, y2, -t2 * 0.2f).method_1336(180, 80, 255, alpha2).method_22913(0, t2).method_22922(class_4608.field_21444).method_22916(15728880).method_22914(0, 0, 1).method_1344();
            matrices.method_22909();
        }
        matrices.method_22909();
    }

    // ==================== 辅助方法 ====================

    private void playAnimationLooped(int animationIndex, float time) {
        // Wraps time into one cycle with %, then resets every channel and poses the chosen clip.
        // Example: duration 2.0 and time 5.3 give 1.3. An out-of-range index or zero length
        // returns before the reset, leaving the previous pose. A negative time stays negative
        // under % and is clamped to the first key by playAnimationAt.
        if (animationIndex < 0 || animationIndex >= animations.size()) return;
        Float duration = animationDurations.get(animationIndex);
        if (duration == null || duration <= 0) return;
        resetAllAnimations();
        float animTime = time % duration;
        playAnimationAt(animationIndex, animTime);
    }

    /**
     * Plays once and holds, with time capped 0.01 before the end. Example: duration 1.5 and time
     * 3.0 give 1.49.
     */
    private void playAnimationClamped(int animationIndex, float time) {
        if (animationIndex < 0 || animationIndex >= animations.size()) return;
        Float duration = animationDurations.get(animationIndex);
        if (duration == null || duration <= 0) return;
        resetAllAnimations();
        float animTime = Math.min(time, duration - 0.01f);
        playAnimationAt(animationIndex, animTime);
    }

    /**
     * Sets every channel of every animation to its first key, so nodes the chosen clip does not
     * drive return to first-frame values on each frame. A channel that throws is skipped.
     */
    private void resetAllAnimations() {
        for (List<InterpolatedChannel> animation : animations) {
            for (InterpolatedChannel channel : animation) {
                float[] keys = channel.getKeys();
                if (keys != null && keys.length > 0) {
                    try {
                        channel.update(keys[0]);
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    /**
     * Only the given clip's channels are updated. Each gets the time clamped between its own first
     * key and 0.001 before its last, so shorter channels hold their end value. Example: keys 0 to
     * 2 and time 2.5 give 1.999. Channels with fewer than two keys are skipped here, though
     * resetAllAnimations still sets single-key ones.
     */
    private void playAnimationAt(int animationIndex, float animTime) {
        if (animationIndex < 0 || animationIndex >= animations.size()) return;
        List<InterpolatedChannel> animation = animations.get(animationIndex);
        for (InterpolatedChannel channel : animation) {
            float[] keys = channel.getKeys();
            if (keys == null || keys.length < 2) continue;
            float clampedTime = Math.max(keys[0], Math.min(animTime, keys[keys.length - 1] - 0.001f));
            try {
                channel.update(clampedTime);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Clamps t to [0, 1] and returns 3t² - 2t³, which has zero slope at both ends. Example: 0.25
     * gives 0.15625, and 0.5 gives 0.5.
     */
    private float smoothstep(float t) {
        t = Math.max(0, Math.min(1, t));
        return t * t * (3 - 2 * t);
    }
}
