/*
 * Draws the Lurker from a glTF model that CustomGLTF delivers through the receiver callback. On
 * delivery, each animation becomes a list of channels, and its length is recorded under the same
 * index. Each frame, method_3936 picks one animation from the entity's state and poses its
 * channels through playAnimationLooped or playAnimationAt. It then saves the GL bindings it is
 * about to disturb and draws through the shader-mod or vanilla path. Finally it restores those
 * bindings and RenderSystem state and hands over to the parent renderer.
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

import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

@net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
public class TheLurkerRenderer extends class_897<TheLurkerEntity> implements IGltfModelReceiver {
    /**
     * Handed to CustomGLTF through getModelLocation; the library answers by calling
     * onReceiveSharedModel.
     */
    private static final class_2960 MODEL_LOCATION = new class_2960("mutatedmobs", "models/entity/the_lurker.gltf");
    /**
     * Stays null until the model arrives, and method_3936 draws nothing before then.
     */
    private RenderedGltfScene renderedScene;
    /**
     * Holds one channel list per glTF animation in the file's order, so index i matches
     * animationDurations key i and the ANIM_ constants.
     */
    private List<List<InterpolatedChannel>> animations;

    private Map<Integer, Float> animationDurations;

    /**
     * These are indices into animations: they pick the intended clips only if the model stores
     * them in this order, and an index past the list end makes the play helpers return without
     * posing.
     */
    private static final int ANIM_IDLE = 0;
    private static final int ANIM_WALK = 1;
    private static final int ANIM_ATTACK = 2;

    public TheLurkerRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.8F;
    }

    @Override
    public class_2960 getModelLocation() {
        return MODEL_LOCATION;
    }

    @Override
    public void onReceiveSharedModel(RenderedGltfModel renderedModel) {
        // Only the first scene of the model is kept and drawn.
        this.renderedScene = renderedModel.renderedGltfScenes.get(0);

        List<AnimationModel> animationModels = renderedModel.gltfModel.getAnimationModels();
        this.animations = new ArrayList<>(animationModels.size());
        this.animationDurations = new HashMap<>();

        for (int i = 0; i < animationModels.size(); i++) {
            AnimationModel animationModel = animationModels.get(i);
            List<InterpolatedChannel> channels = GltfAnimationCreator.createGltfAnimation(animationModel);
            this.animations.add(channels);

            // For example, channels ending at 1.2 and 2.0 give 2.0; an animation whose channels
            // have no keys stays at 0 and is never looped.
            float maxDuration = 0.0f;
            for (InterpolatedChannel channel : channels) {
                float[] keys = channel.getKeys();
                if (keys != null && keys.length > 0) {
                    // La duracion es la ultima clave mas alta de todos los canales
                    maxDuration = Math.max(maxDuration, keys[keys.length - 1]);
                }
            }

            this.animationDurations.put(i, maxDuration);
        }
    }

    @Override
    public class_2960 method_3931(TheLurkerEntity entity) {
        return null;
    }

    @Override
    public void method_3936(TheLurkerEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (this.renderedScene == null) return;

        // Seconds of world time smoothed by tickDelta: 100 ticks with tickDelta 0.5 gives 5.025.
        float time = (float) ((entity.method_37908().method_8510() + (double) tickDelta) / 20.0);
        int debugAnim = entity.getDebugAnimation();

        // Branches are tested in order and the first match wins, so a valid debug index overrides
        // every state, and block breaking overrides death.
        if (debugAnim >= 0 && debugAnim < this.animations.size()) {
            playAnimationLooped(debugAnim, time * 0.5f);

        } else if (entity.isBreakingBlocks()) {
            playAnimationLooped(ANIM_ATTACK, time * 1.5f);

        } else if (entity.method_29504()) {
            float deathTime = (entity.getDeathTicks() + tickDelta) / 20.0F;
            playAnimationLooped(ANIM_IDLE, deathTime * 0.1f);

        } else if (entity.getLurkerState() == TheLurkerEntity.STATE_TREE_ATTACK) {
            int treeAttackTicks = entity.getTreeAttackTicks();
            int duration = entity.getAttackAnimDuration();
            // Progress counts up through the tree attack: tick 10 of a 20-tick duration gives 0.5,
            // which poses a 2.0-second attack clip at 1.0 s.
            float progress = (treeAttackTicks + tickDelta) / (float) duration;
            Float animDuration = this.animationDurations.get(ANIM_ATTACK);

            if (animDuration != null && animDuration > 0.0F) {
                float animTime = progress * animDuration;
                playAnimationAt(ANIM_ATTACK, animTime);
            }

        } else if (entity.method_6510()) {
            int ticksLeft = entity.getAttackAnimTicks();
            int duration = entity.getAttackAnimDuration();

            // ticksLeft counts down, so duration 20 with 15 left and tickDelta 0 gives 0.25 of the
            // clip; this branch and the tree branch call playAnimationAt directly, without the
            // reset that playAnimationLooped performs.
            float progress = (duration - ticksLeft + tickDelta) / (float) duration;
            Float animDuration = this.animationDurations.get(ANIM_ATTACK);

            if (animDuration != null && animDuration > 0.0F) {
                float animTime = progress * animDuration;
                playAnimationAt(ANIM_ATTACK, animTime);
            }
        } else if (entity.method_5624()) {
            // The walk clip runs at 3.0 times world time when enraged against 2.0 otherwise, so it
            // cycles 1.5 times faster.
            float walkSpeed = entity.isEnraged() ? 3.0f : 2.0f;
            float walkTime = time * walkSpeed;
            playAnimationLooped(ANIM_WALK, walkTime);

        } else if (entity.getLurkerState() == TheLurkerEntity.STATE_ANNOUNCING ||
                entity.getLurkerState() == TheLurkerEntity.STATE_COUNTING ||
                entity.getLurkerState() == TheLurkerEntity.STATE_GAME_OVER) {
            playAnimationLooped(ANIM_IDLE, time * 0.15f);

        } else if (entity.field_42108.method_48566() > 0.01F) {
            // This branch clocks the walk clip from field_42108 instead of world time, gated by
            // the same field's method_48566 exceeding 0.01.
            float walkTime = entity.field_42108.method_48569() * 0.1f;
            playAnimationLooped(ANIM_WALK, walkTime);

        } else {
            playAnimationLooped(ANIM_IDLE, time * 0.2f);
        }

        // Program, VAO and buffer bindings are read before any drawing so they can be put back
        // once the model is drawn.
        int previousProgram = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        int previousVAO = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int previousArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        int previousElementArrayBuffer = GL11.glGetInteger(GL15.GL_ELEMENT_ARRAY_BUFFER_BINDING);

        // --- ESTADO COMÚN (vanilla + Iris/Solas) ---
        GL11.glEnable(GL11.GL_DEPTH_TEST); // Habilita el buffer de profundidad
        GL11.glDepthMask(true); // Permite escribir valores en el buffer de profundidad
        GL11.glDepthFunc(GL11.GL_LEQUAL); // Función de comparación: pasa si es menor o igual

        GL11.glEnable(GL11.GL_BLEND); // Habilita el blending (transparencia)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Culling stays off for the whole glTF draw and is switched back on through RenderSystem
        // at the end.
        RenderSystem.disableCull();

        // The stack is popped before drawing; the scaled and rotated matrices are handed to
        // RenderedGltfModel first, so the draw uses them while the caller's stack stays balanced.
        matrices.method_22903(); // Guarda el estado actual
        matrices.method_22905(4F, 4F, 4F);

        // Turns the model by 180 minus the value method_16439 derives from tickDelta and the
        // entity's field_6220 and field_6283.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F  - class_3532.method_16439(tickDelta, entity.field_6220, entity.field_6283)));
        RenderedGltfModel.setCurrentPose(matrices.method_23760().method_23761());
        RenderedGltfModel.setCurrentNormal(matrices.method_23760().method_23762());
        matrices.method_22909(); // Restaura el estado anterior

        // Set the light coords in vertex attribute 4
       GL30.glVertexAttribI2i(4, light & 0xFFFF, light >> 16 & 0xFFFF);
       // Each previous GL_TEXTURE_2D binding is read before it is changed.
       GL13.glActiveTexture(GL13.GL_TEXTURE2);
       int previousTexture2 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
       // Unit 2 gets CustomGLTF's light texture and unit 1 is cleared. This pairs with attribute 4
       // just above, whose two ints are light's low and high 16 bits, so 0x00A00050 gives 0x50 and
       // 0xA0.
       GL11.glBindTexture(GL11.GL_TEXTURE_2D, CustomGLTF.getInstance().getLightTexture().method_4624());
       GL13.glActiveTexture(GL13.GL_TEXTURE1);
       int previousTexture1 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
       GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
       GL13.glActiveTexture(GL13.GL_TEXTURE0);
       // Unit 0's binding is only recorded here; it is left for the draw and restored afterwards.
       int previousTexture0 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
       boolean isIrisActive = CustomGLTF.getInstance().isShaderModActive();
       boolean renderWorked = false;
       // With a shader mod active, the shader-mod path runs first, and the vanilla path with
       // class_757's method_34549 shader is the fallback. Exceptions are swallowed, so a failed
       // draw only leaves the model missing that frame while the restore below still runs;
       // renderWorked only decides the fallback.
       if (isIrisActive) {
          try {
             this.renderedScene.renderForShaderMod();
             renderWorked = true;
          } catch (Exception ignored) {
          }

          if (!renderWorked) {
             try {
                RenderSystem.setShader(class_757::method_34549);
                this.renderedScene.renderForVanilla();
                renderWorked = true;
             } catch (Exception ignored) {
             }
          }
       } else {
          try {
             this.renderedScene.renderForVanilla();
             renderWorked = true;
          } catch (Exception ignored) {
          }
       }

       // Texture units are put back in the same 2, 1, 0 order they were changed in, which leaves
       // unit 0 active.
       GL13.glActiveTexture(GL13.GL_TEXTURE2);
       GL11.glBindTexture(GL11.GL_TEXTURE_2D, previousTexture2);
       GL13.glActiveTexture(GL13.GL_TEXTURE1);
       GL11.glBindTexture(GL11.GL_TEXTURE_2D, previousTexture1);
       GL13.glActiveTexture(GL13.GL_TEXTURE0);
       GL11.glBindTexture(GL11.GL_TEXTURE_2D, previousTexture0);
       // Attribute 4 is zeroed so the light pair does not carry over into later draws.
       GL30.glVertexAttribI2i(4, 0, 0);
       GL20.glUseProgram(previousProgram);
       GL30.glBindVertexArray(previousVAO);
       GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, previousArrayBuffer);
       GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, previousElementArrayBuffer);
       // Going through RenderSystem keeps its cached state in step with the raw GL calls above.
       RenderSystem.enableDepthTest();
       RenderSystem.depthMask(true);
       RenderSystem.depthFunc(GL11.GL_LEQUAL);
       RenderSystem.enableBlend();
       RenderSystem.defaultBlendFunc();
       // Blending stays enabled with the default function, while culling returns after the
       // disableCull above.
       RenderSystem.enableCull();
       RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
       GL13.glActiveTexture(GL13.GL_TEXTURE0);

       // The parent renderer runs last, after the glTF draw and the state restore.
       super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private void playAnimationLooped(int animationIndex, float time) {
        if (animationIndex < 0 || animationIndex >= this.animations.size()) return;

        Float duration = this.animationDurations.get(animationIndex);
        // Animations with no keys have duration 0 and are skipped here, which also keeps the
        // modulo below from dividing by zero.
        if (duration == null || duration <= 0f) return;

        // Every channel of every clip goes back to its first key before the chosen clip is posed;
        // for example, time 5.025 with a 2.0 duration wraps to 1.025.
        this.resetAllAnimations();

        float animTime = time % duration;

        this.playAnimationAt(animationIndex, animTime);
    }

    private void resetAllAnimations() {
        for (List<InterpolatedChannel> animation : this.animations) {
            for (InterpolatedChannel channel : animation) {
                float[] keys = channel.getKeys();
                if (keys != null && keys.length > 0) {
                    try {
                        // Channels with a single key are reset here even though playAnimationAt
                        // skips them; any update error is ignored.
                        channel.update(keys[0]); // Toma el valor de la primera clave
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    private void playAnimationAt(int animationIndex, float animTime) {
        if (animationIndex < 0 || animationIndex >= this.animations.size()) return;

        List<InterpolatedChannel> animation = this.animations.get(animationIndex);
        for (InterpolatedChannel channel : animation) {
            float[] keys = channel.getKeys();
            if (keys != null && keys.length >= 2) {
                // Clamps to the first key up to just under the last key: with keys 0 to 2, time
                // 2.5 becomes 1.999 and -0.1 becomes 0.
                float clampedTime = Math.max(keys[0], Math.min(animTime, keys[keys.length - 1] - 0.001f));

                try {
                    channel.update(clampedTime);
                } catch (Exception e) {
                }
            }
        }
    }
}
