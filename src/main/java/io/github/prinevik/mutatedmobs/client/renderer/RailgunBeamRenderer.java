/*
 * Draws a client-side, multi-stage beam effect for RailgunBeamEntity out of hand-built quads,
 * picking which shapes to emit from the entity's phase number, 0 through 5. The entry render
 * method reads phase, phaseTicks, sphereSize and ticksAlive from the entity. It may jitter the
 * matrices when the local player is near during phases 2 to 4, then hands off to one phase method.
 * Every phase method takes its vertex buffer from the same class_1921.method_23593 call and builds
 * shapes around the entity origin, often through shared helpers such as renderSphereShell and
 * renderBeamCylinder. Motion comes from a continuous time value and from per-phase progress
 * fractions; nothing is stored between frames.
 */
package io.github.prinevik.mutatedmobs.client.renderer;

import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Keeps no instance state, only the static TEXTURE, so each frame's geometry depends solely on the
 * entity getters, tickDelta and the random shake offsets.
 */
@Environment(EnvType.CLIENT)
public class RailgunBeamRenderer extends class_897<RailgunBeamEntity> {

    /**
     * Returned unchanged by method_3931 for every entity; the shapes below set their own r, g, b
     * and alpha values on each vertex.
     */
    private static final class_2960 TEXTURE = new class_2960("minecraft", "textures/misc/white.png");

    public RailgunBeamRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(RailgunBeamEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        int phase = entity.getPhase();
        int phaseTicks = entity.getPhaseTicks();
        float sphereSize = entity.getSphereSize();
        // Adding tickDelta makes time fractional between ticks, e.g. ticksAlive 100 with tickDelta
        // 0.25 gives 100.25, so every sine-driven animation below moves smoothly instead of
        // stepping once per tick.
        float time = entity.getTicksAlive() + tickDelta;

        // Calcular distancia al jugador para el efecto de cámara
        class_310 client = class_310.method_1551();
        // Shake is only computed while a local player exists and the phase is 2, 3 or 4; other
        // phases skip straight to drawing.
        if (client.field_1724 != null && phase >= 2 && phase <= 4) {
            double dist = client.field_1724.method_19538().method_1022(entity.method_19538());
            if (dist < 200) {
                // Intensity falls linearly from 0.5 at distance 0 to 0 at distance 200, e.g. a
                // distance of 50 gives (1 - 0.25) * 0.5 = 0.375, and phase 4 multiplies that to
                // 1.875.
                float intensity = (float)((1.0 - dist / 200) * 0.5);
                if (phase == 4) intensity *= 5.0f; // Más intenso durante el disparo real

                // Math.random() - 0.5 lies in [-0.5, 0.5), so each axis moves by at most half the
                // intensity, and a new random offset each frame produces the jitter.
                float shakeX = (float)(Math.random() - 0.5) * intensity;
                float shakeY = (float)(Math.random() - 0.5) * intensity;

                // Only x and y are offset; z stays 0.
                matrices.method_46416(shakeX, shakeY, 0);
            }
        }

        matrices.method_22903();

        // A phase outside 0 to 5 matches no case, so nothing is drawn, but the closing
        // method_22909 and super call still run.
        switch (phase) {
            case 0:
                renderDescendingBeam(matrices, vertexConsumers, phaseTicks, tickDelta, time);
                break;
            case 1:
                renderGrowingSphere(matrices, vertexConsumers, sphereSize, time);
                break;
            case 2:
                renderDarkSphere(matrices, vertexConsumers, sphereSize, time);
                renderGroundRunes(matrices, vertexConsumers, time);
                renderEnergyPull(matrices, vertexConsumers, time);
                break;
            case 3:
                renderContractingSphere(matrices, vertexConsumers, sphereSize, phaseTicks, tickDelta, time);
                break;
            case 4:
                renderMassiveBeam(matrices, vertexConsumers, phaseTicks, tickDelta, time);
                break;
            case 5:
                renderAftermath(matrices, vertexConsumers, phaseTicks, tickDelta, time);
                break;
        }

        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // ============================================================
    // FASE 0: BEAM DESCENDENTE
    // ============================================================

    /**
     * Rayo que desciende del cielo hasta el objetivo
     */
    private void renderDescendingBeam(class_4587 matrices, class_4597 vertexConsumers, int phaseTicks, float tickDelta, float time) {
        // Progress is 0 at the start of the phase and 1 after 40 ticks, e.g. 20 ticks gives 0.5
        // and beamHeight 75; nothing clamps it, so larger phaseTicks push beamHeight below 0.
        float progress = (phaseTicks + tickDelta) / 40.0f;
        float beamHeight = 150.0f * (1.0f - progress);

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        // Renderizar el rayo que baja
        for (int layer = 0; layer < 4; layer++) {
            // Shifting each layer's sine phase by 0.3 keeps the four layers from pulsing in step.
            float layerOffset = layer * 0.3f;
            // Base widths are 1.0, 1.8, 2.6 and 3.4 for layers 0 to 3, each scaled by a slow plus
            // or minus 20 percent breathing.
            float beamWidth = (1.0f + layer * 0.8f) * (1.0f + (float)Math.sin(time * 0.5 + layer) * 0.2f);
            int r, g, b, alpha;

            // Layers run from an opaque white core to a faint purple outer layer, alpha dropping
            // 255, 200, 150, 100, so the wider layers read as a halo.
            switch (layer) {
                case 0: r = 255; g = 255; b = 255; alpha = 255; break;
                case 1: r = 200; g = 150; b = 255; alpha = 200; break;
                case 2: r = 138; g = 43; b = 226; alpha = 150; break;
                default: r = 75; g = 0; b = 130; alpha = 100; break;
            }

            // Dibujar segmentos del rayo
            for (int i = 0; i < 80; i++) {
                // 80 segments of 2 units stack into a 160-unit column whose bottom sits at
                // beamHeight, so the whole column slides down as progress grows.
                float y1 = beamHeight + i * 2;
                float y2 = beamHeight + (i + 1) * 2;
                // Each segment gets its own sine phase from i * 0.15, giving a plus or minus 25
                // percent ripple that travels along the beam.
                float pulseWidth = beamWidth * (1.0f + (float)Math.sin(time * 0.4 + i * 0.15 + layerOffset) * 0.25f);

                // Planos en cruz
                renderBeamQuad(buffer, matrix, normalMatrix, -pulseWidth, y1, 0, pulseWidth, y2, 0, r, g, b, alpha);
                // Two planes, one along x and one along z, cross at the axis so the beam looks
                // solid from any side.
                renderBeamQuad(buffer, matrix, normalMatrix, 0, y1, -pulseWidth, 0, y2, pulseWidth, r, g, b, alpha);

                // Planos diagonales
                float diag = pulseWidth * 0.7f;
                // A diagonal factor of 0.7 puts the corners at pulseWidth * 0.7 * sqrt(2), about
                // 0.99 * pulseWidth from the axis, matching the cross planes; these planes use
                // half alpha.
                renderBeamQuad(buffer, matrix, normalMatrix, -diag, y1, -diag, diag, y2, diag, r, g, b, alpha / 2);
                renderBeamQuad(buffer, matrix, normalMatrix, -diag, y1, diag, diag, y2, -diag, r, g, b, alpha / 2);
            }
        }

        // Efecto de destello en el suelo
        float flashSize = 3.0f + progress * 8.0f;
        // The flash and sparks reuse the beam's buffer and the current matrices, so they share its
        // render layer and position.
        renderGroundFlash(matrices, buffer, flashSize, time);

        // Partículas de chispas
        renderSparks(matrices, buffer, beamHeight, time);
    }

    /**
     * Emits the four corners in order bottom start, bottom end, top end, top start, all with an
     * upward normal whatever the plane's orientation; renderDescendingBeam calls it four times per
     * segment per layer.
     */
    private void renderBeamQuad(class_4588 buffer, Matrix4f matrix, Matrix3f normalMatrix,
                                float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a) {
        // (x1, z1) and (x2, z2) are the two vertical edges, so the quad spans the full width
        // between them from y1 up to y2.
        buffer.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, a).method_23763(normalMatrix, 0, 1, 0).method_1344();
        buffer.method_22918(matrix, x2, y1, z2).method_1336(r, g, b, a).method_23763(normalMatrix, 0, 1, 0).method_1344();
        buffer.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, a).method_23763(normalMatrix, 0, 1, 0).method_1344();
        buffer.method_22918(matrix, x1, y2, z1).method_1336(r, g, b, a).method_23763(normalMatrix, 0, 1, 0).method_1344();
    }

    /**
     * Builds a disc of 24 wedges at y 0.1, each written as four vertices whose first and last are
     * both the centre, so each wedge is a triangle fanning out from the middle.
     */
    private void renderGroundFlash(class_4587 matrices, class_4588 buffer, float size, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 24;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments);
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments);
            float x1 = (float)Math.cos(angle1) * size;
            float z1 = (float)Math.sin(angle1) * size;
            float x2 = (float)Math.cos(angle2) * size;
            float z2 = (float)Math.sin(angle2) * size;

            // 200 plus or minus 55 keeps the centre alpha within 145 to 255, and the offset of i *
            // 0.3 makes the brightness ripple around the disc.
            int brightness = (int)(200 + Math.sin(time * 0.8 + i * 0.3) * 55);

            // The centre is white with the pulsing alpha while the rim vertices are purple at
            // alpha 50, so the flash fades toward its edge.
            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 255, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1, 0.1f, z1).method_1336(180, 100, 255, 50).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2, 0.1f, z2).method_1336(180, 100, 255, 50).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 255, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Places 30 small diamonds around the beam bottom; positions come from a fixed seed per index,
     * so the same pattern comes back every frame and only rotates with time.
     */
    private void renderSparks(class_4587 matrices, class_4588 buffer, float beamHeight, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        for (int i = 0; i < 30; i++) {
            // For i = 1 the seed is 7.31, giving dist 1 + 1.31 = 2.31 and height beamHeight +
            // 7.31, so sparks sit 1 to 3 units from the axis and up to 20 units above the beam
            // bottom.
            float seed = i * 7.31f;
            float angle = seed + time * 0.3f;
            float dist = 1.0f + (seed % 3.0f);
            float height = beamHeight + (seed % 20.0f);

            float x = (float)Math.cos(angle) * dist;
            float z = (float)Math.sin(angle) * dist;

            // Chispa brillante
            float sparkSize = 0.15f;
            // The four vertices are left, right, a top point twice as far out, and a short bottom
            // point, making a diamond brighter at the top and darker purple below.
            buffer.method_22918(matrix, x - sparkSize, height, z).method_1336(255, 200, 255, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x + sparkSize, height, z).method_1336(255, 200, 255, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x, height + sparkSize * 2, z).method_1336(255, 255, 255, 255).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x, height - sparkSize, z).method_1336(138, 43, 226, 100).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    // ============================================================
    // FASE 1: ESFERA CRECIENDO
    // ============================================================

    private void renderGrowingSphere(class_4587 matrices, class_4597 vertexConsumers, float size, float time) {
        // A sphere size below 0.1 returns before any buffer or matrix work, so nothing is drawn
        // for phase 1 at that size.
        if (size < 0.1f) return;

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());

        // Múltiples capas de esfera
        matrices.method_22903();
        // Only the shells and tendrils sit between this method_22903 and the method_22909 below,
        // so only they get the lift of 3 on y; the ground glow is drawn after it.
        matrices.method_46416(0, 3, 0); // Elevar la esfera sobre el suelo

        // Capa exterior (energía)
        renderSphereShell(matrices, buffer, size * 1.2f, 10, 5, 20, 220, time, true);

        // Capa media (núcleo púrpura)
        renderSphereShell(matrices, buffer, size, 30, 10, 50, 200, time * 1.5f, true);

        // Capa interior
        renderSphereShell(matrices, buffer, size * 0.6f, 100, 40, 180, 180, time * 0.5f, false);

        // Núcleo
        renderSphereShell(matrices, buffer, size * 0.2f, 255, 200, 255, 255, time * 0.3f, false);

        // Partículas de energía saliendo
        renderEnergyTendrils(matrices, buffer, size, time);

        // Closing here, before renderGroundGlow, keeps the glow at the entity's own height and not
        // 3 units up.
        matrices.method_22909();

        // Aura en el suelo
        renderGroundGlow(matrices, buffer, size * 2.0f, time);
    }

    // ============================================================
    // FASE 2: ESFERA OSCURA
    // ============================================================

    private void renderDarkSphere(class_4587 matrices, class_4597 vertexConsumers, float size, float time) {
        // Same lift-and-restore pattern as renderGrowingSphere, but every shell here is dark and
        // the outer shell is the largest, at 1.3 times size.
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());

        matrices.method_22903();
        matrices.method_46416(0, 3, 0);

        // Capa exterior oscura
        renderSphereShell(matrices, buffer, size * 1.3f, 5, 0, 15, 250, time * 0.5f, true);

        // Capa media púrpura oscura
        renderSphereShell(matrices, buffer, size, 15, 5, 30, 230, time, true);

        // Núcleo negro
        renderSphereShell(matrices, buffer, size * 0.7f, 0, 0, 10, 255, time * 0.3f, false);

        // Destellos ocasionales
        if (Math.sin(time * 2) > 0.8) {
            // sin(2t) is above 0.8 for about 20 percent of each period of pi ticks, so this bright
            // inner shell shows for about 0.64 ticks out of every 3.14.
            renderSphereShell(matrices, buffer, size * 0.4f, 200, 150, 255, 200, time, false);
        }

        // Efecto de lente gravitacional
        renderEventHorizon(matrices, buffer, size, time);

        matrices.method_22909();
    }

    /**
     * Draws a UV sphere as 12 latitude rings of 16 quads each, 192 quads in total; phi runs from 0
     * to pi from the top pole to the bottom and theta goes around the y axis.
     */
    private void renderSphereShell(class_4587 matrices, class_4588 buffer, float radius, int r, int g, int b, int alpha, float time, boolean animate) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 16;
        int rings = 12;

        for (int i = 0; i < rings; i++) {
            float phi1 = (float)(i * Math.PI / rings);
            float phi2 = (float)((i + 1) * Math.PI / rings);

            // Radius is fixed per ring, so when animate is set each ring wobbles plus or minus 15
            // percent with its own phase i * 0.6, making the shell ripple rather than breathe as
            // one.
            float rad = radius;
            if (animate) {
                rad *= 1.0f + (float) Math.sin(time * 0.4 + i * 0.6) * 0.15f;
            }

            for (int j = 0; j < segments; j++) {
                float theta1 = (float)(j * Math.PI * 2 / segments);
                float theta2 = (float)((j + 1) * Math.PI * 2 / segments);

                // Adding time * 0.08 to both theta values spins the animated shell about y at 0.08
                // rad per tick.
                if (animate) {
                    theta1 += time * 0.08f;
                    theta2 += time * 0.08f;
                }

                // Corners go phi1/theta1, phi2/theta1, phi2/theta2, phi1/theta2, a consistent
                // winding for each quad on the sphere.
                float x1 = rad * (float)(Math.sin(phi1) * Math.cos(theta1));
                float y1 = rad * (float)Math.cos(phi1);
                float z1 = rad * (float)(Math.sin(phi1) * Math.sin(theta1));

                float x2 = rad * (float)(Math.sin(phi2) * Math.cos(theta1));
                float y2 = rad * (float)Math.cos(phi2);
                float z2 = rad * (float)(Math.sin(phi2) * Math.sin(theta1));

                float x3 = rad * (float)(Math.sin(phi2) * Math.cos(theta2));
                float y3 = rad * (float)Math.cos(phi2);
                float z3 = rad * (float)(Math.sin(phi2) * Math.sin(theta2));

                float x4 = rad * (float)(Math.sin(phi1) * Math.cos(theta2));
                float y4 = rad * (float)Math.cos(phi1);
                float z4 = rad * (float)(Math.sin(phi1) * Math.sin(theta2));

                // Dividing each position by rad gives a unit normal pointing outward from the
                // shell centre.
                buffer.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, alpha).method_23763(normalMatrix, x1/rad, y1/rad, z1/rad).method_1344();
                buffer.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, alpha).method_23763(normalMatrix, x2/rad, y2/rad, z2/rad).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_1336(r, g, b, alpha).method_23763(normalMatrix, x3/rad, y3/rad, z3/rad).method_1344();
                buffer.method_22918(matrix, x4, y4, z4).method_1336(r, g, b, alpha).method_23763(normalMatrix, x4/rad, y4/rad, z4/rad).method_1344();
            }
        }
    }

    /**
     * Sends 8 spiralling trails outward from the sphere, each drawn as 20 diamonds that shrink and
     * fade toward the tip.
     */
    private void renderEnergyTendrils(class_4587 matrices, class_4588 buffer, float size, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int tendrils = 8;
        for (int t = 0; t < tendrils; t++) {
            float baseAngle = t * (float)(Math.PI * 2 / tendrils) + time * 0.1f;

            for (int i = 0; i < 20; i++) {
                float progress = i / 20.0f;
                // Distance runs from size at the base to 1.8 * size at the tip, e.g. i = 10 gives
                // progress 0.5, dist 1.5 * size, tendrilSize 0.1 and alpha 100.
                float dist = size * (1.0f + progress * 0.8f);
                // The angle sways by up to 0.5 rad per point while y swings by up to 0.3 * size,
                // and adding t to the y phase keeps the 8 trails out of step.
                float waveAngle = baseAngle + (float)Math.sin(time * 0.5f + i * 0.3f) * 0.5f;
                float y = (float)Math.sin(time * 0.3f + i * 0.2f + t) * size * 0.3f;

                float x = (float)Math.cos(waveAngle) * dist;
                float z = (float)Math.sin(waveAngle) * dist;

                float tendrilSize = 0.2f * (1.0f - progress);
                int alpha = (int)(200 * (1.0f - progress));

                buffer.method_22918(matrix, x - tendrilSize, y, z).method_1336(180, 100, 255, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x + tendrilSize, y, z).method_1336(180, 100, 255, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x, y + tendrilSize, z).method_1336(255, 200, 255, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x, y - tendrilSize, z).method_1336(138, 43, 226, alpha / 2).method_23763(normalMatrix, 0, 1, 0).method_1344();
            }
        }
    }

    /**
     * Builds a ring of 32 vertical bands, each 1 unit tall from y -0.5 to 0.5, around 1.1 times
     * the sphere size, rotating 0.15 rad per tick.
     */
    private void renderEventHorizon(class_4587 matrices, class_4588 buffer, float size, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 32;
        float ringRadius = size * 1.1f;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments) + time * 0.15f;
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments) + time * 0.15f;

            // distort ranges over plus or minus 0.3, so r1 runs from 0.77 to 1.43 times
            // ringRadius; r2 uses only 0.8 of it, putting each band's two edges at slightly
            // different radii.
            float distort = (float)Math.sin(time * 2 + i * 0.5f) * 0.3f;
            float r1 = ringRadius * (1 + distort);
            float r2 = ringRadius * (1 + distort * 0.8f);

            float x1 = (float)Math.cos(angle1) * r1;
            float z1 = (float)Math.sin(angle1) * r1;
            float x2 = (float)Math.cos(angle2) * r2;
            float z2 = (float)Math.sin(angle2) * r2;

            // The lower edge uses alpha 150 and the upper edge alpha 100, so each band fades
            // toward its top.
            buffer.method_22918(matrix, x1, -0.5f, z1).method_1336(100, 50, 150, 150).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1, 0.5f, z1).method_1336(50, 20, 80, 100).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2, 0.5f, z2).method_1336(50, 20, 80, 100).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2, -0.5f, z2).method_1336(100, 50, 150, 150).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Fan of 32 wedges at y 0.02 with a pulsing centre alpha of 50 to 150 and rim alpha 0, fading
     * out to the given radius.
     */
    private void renderGroundGlow(class_4587 matrices, class_4588 buffer, float radius, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 32;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments);
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments);

            float x1 = (float)Math.cos(angle1) * radius;
            float z1 = (float)Math.sin(angle1) * radius;
            float x2 = (float)Math.cos(angle2) * radius;
            float z2 = (float)Math.sin(angle2) * radius;

            int pulse = (int)(100 + Math.sin(time * 0.5 + i * 0.2) * 50);

            buffer.method_22918(matrix, 0, 0.02f, 0).method_1336(100, 50, 150, pulse).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1, 0.02f, z1).method_1336(30, 10, 50, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2, 0.02f, z2).method_1336(30, 10, 50, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, 0, 0.02f, 0).method_1336(100, 50, 150, pulse).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Takes its own buffer and reads the matrices as passed in; in phases 2 and 3 it is called
     * outside the sphere's lift, so it lies at ground level.
     */
    private void renderGroundRunes(class_4587 matrices, class_4597 vertexConsumers, float time) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        // Anillos de runas girando en sentidos alternos
        for (int ring = 0; ring < 4; ring++) {
            // Rings sit at radius 8, 14, 20 and 26 with 8, 12, 16 and 20 runes, 56 in total, and
            // even and odd rings turn in opposite directions at 0.02 rad per tick.
            float ringRadius = 8 + ring * 6;
            int runeCount = 8 + ring * 4;
            float rotationSpeed = (ring % 2 == 0 ? 1 : -1) * 0.02f;

            for (int i = 0; i < runeCount; i++) {
                float angle = (float)(i * Math.PI * 2 / runeCount) + time * rotationSpeed;
                float x = (float)Math.cos(angle) * ringRadius;
                float z = (float)Math.sin(angle) * ringRadius;

                float runeSize = 0.8f;
                // 150 plus or minus 100 gives alpha between 50 and 250; adding i and ring makes
                // each rune flicker at its own phase.
                int brightness = (int)(150 + Math.sin(time * 2 + i + ring) * 100);

                // Cada runa es un cuadrado brillante
                buffer.method_22918(matrix, x - runeSize, 0.05f, z - runeSize).method_1336(180, 100, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x + runeSize, 0.05f, z - runeSize).method_1336(180, 100, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x + runeSize, 0.05f, z + runeSize).method_1336(180, 100, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x - runeSize, 0.05f, z + runeSize).method_1336(180, 100, 255, brightness).method_23763(normalMatrix, 0, 1, 0).method_1344();
            }
        }

        // Líneas radiales (rayos de magia)
        for (int i = 0; i < 16; i++) {
            float angle = (float)(i * Math.PI * 2 / 16) + time * 0.05f;
            float innerR = 3.0f;
            float outerR = 30.0f;

            float x1 = (float)Math.cos(angle) * innerR;
            float z1 = (float)Math.sin(angle) * innerR;
            float x2 = (float)Math.cos(angle) * outerR;
            float z2 = (float)Math.sin(angle) * outerR;

            // Línea brillante
            float lineWidth = 0.15f;
            // (-sin, cos) is the direction turned 90 degrees, so offsetting by it plus and minus
            // gives the line a width of 0.3 across its length.
            float perpX = -(float)Math.sin(angle) * lineWidth;
            float perpZ = (float)Math.cos(angle) * lineWidth;

            int alpha = (int)(150 + Math.sin(time * 1.5 + i) * 100);

            buffer.method_22918(matrix, x1 + perpX, 0.04f, z1 + perpZ).method_1336(200, 150, 255, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1 - perpX, 0.04f, z1 - perpZ).method_1336(200, 150, 255, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
            // The outer end has alpha 0, so each line fades from bright at radius 3 to nothing at
            // radius 30.
            buffer.method_22918(matrix, x2 - perpX, 0.04f, z2 - perpZ).method_1336(100, 50, 150, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2 + perpX, 0.04f, z2 + perpZ).method_1336(100, 50, 150, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Moves 60 particles inward from radius 40 toward the centre, each drawn with a three-part
     * trail; phase 3 calls it with doubled time so the pull runs twice as fast.
     */
    private void renderEnergyPull(class_4587 matrices, class_4597 vertexConsumers, float time) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        // Partículas de energía siendo succionadas hacia el centro
        for (int i = 0; i < 60; i++) {
            float seed = i * 13.7f;
            float angle = seed + time * 0.2f;
            float startDist = 40.0f;
            // Progress rises 0.3 per unit of time and wraps at 1, so each trip inward lasts about
            // 3.33 ticks, and the seed term staggers the particles along their paths.
            float progress = (time * 0.3f + seed * 0.1f) % 1.0f;
            // For i = 0 at time 1, progress is 0.3, dist 40 * 0.7 = 28, y = 3 + sin(0.3 * pi) * 5,
            // about 7.05, and alpha 76.
            float dist = startDist * (1.0f - progress);

            float x = (float)Math.cos(angle) * dist;
            float z = (float)Math.sin(angle) * dist;
            // Height arcs from 3 at both ends to 8 at mid-trip; the base of 3 matches the lift
            // given to the spheres.
            float y = 3.0f + (float)Math.sin(progress * Math.PI) * 5.0f;

            float particleSize = 0.3f * (1.0f - progress * 0.5f);
            // Alpha grows from 0 at the outer edge to 255 near the centre, so particles brighten
            // as they close in.
            int alpha = (int)(255 * progress);

            // Dibujar partícula con estela
            for (int t = 0; t < 3; t++) {
                // Trail copies sit 0, 1.5 and 3 units farther out, with alpha scaled by 1, 0.7 and
                // 0.4 and size by 1, 0.8 and 0.6.
                float trailDist = dist + t * 1.5f;
                float tx = (float)Math.cos(angle) * trailDist;
                float tz = (float)Math.sin(angle) * trailDist;
                float trailAlpha = alpha * (1.0f - t * 0.3f);
                float trailSize = particleSize * (1.0f - t * 0.2f);

                buffer.method_22918(matrix, tx - trailSize, y, tz).method_1336(180, 100, 255, (int)trailAlpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, tx + trailSize, y, tz).method_1336(180, 100, 255, (int)trailAlpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, tx, y + trailSize, tz).method_1336(255, 200, 255, (int)trailAlpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, tx, y - trailSize, tz).method_1336(138, 43, 226, (int)(trailAlpha * 0.5f)).method_23763(normalMatrix, 0, 1, 0).method_1344();
            }
        }
    }

    // ============================================================
    // FASE 3: ESFERA CONTRAYÉNDOSE
    // ============================================================

    private void renderContractingSphere(class_4587 matrices, class_4597 vertexConsumers, float size, int phaseTicks, float tickDelta, float time) {
        // Lifts the spheres and arcs by 3 like phases 1 and 2, then draws runes and energy pull
        // after restoring so they stay at ground level.
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());

        matrices.method_22903();
        matrices.method_46416(0, 3, 0);

        // Esfera que se contrae
        float pulse = 1.0f + (float)Math.sin(time * 3.0f) * 0.4f;

        // Núcleo blanco brillante
        renderSphereShell(matrices, buffer, size * 0.3f * pulse, 255, 255, 255, 255, time * 3.0f, false);

        // Envoltura púrpura
        renderSphereShell(matrices, buffer, size * 0.6f * pulse, 200, 100, 255, 220, time * 2.0f, true);

        // Capa exterior
        renderSphereShell(matrices, buffer, size * pulse, 138, 43, 226, 180, time * 1.5f, true);

        // Arcos eléctricos
        renderLightningArcs(matrices, buffer, size, time);

        matrices.method_22909();

        // Runas en el suelo
        renderGroundRunes(matrices, vertexConsumers, time);
        renderEnergyPull(matrices, vertexConsumers, time * 2.0f);
    }

    /**
     * Draws 12 jagged ribbons, each joining 9 points from 0.8 * size to 1.3 * size out, which
     * gives 8 segments per arc.
     */
    private void renderLightningArcs(class_4587 matrices, class_4588 buffer, float size, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int arcs = 12;
        for (int arc = 0; arc < arcs; arc++) {
            float baseAngle = arc * (float)(Math.PI * 2 / arcs) + time * 0.5f;
            // lastX, lastY and lastZ hold the previous point; at i = 0 nothing is drawn and only
            // the start point is recorded.
            float lastX = 0, lastY = 0, lastZ = 0;

            int segments = 8;
            for (int i = 0; i <= segments; i++) {
                float progress = (float) i / segments;
                float dist = size * 0.8f + progress * size * 0.5f;
                // The angle jitters by up to 0.5 rad and y by up to 0.3 * size at a fast rate
                // (time * 5 and time * 4), so the arcs flicker.
                float jitterAngle = baseAngle + (float)Math.sin(time * 5 + i * 2 + arc) * 0.5f;
                float y = (float)Math.sin(time * 4 + i * 1.5f + arc * 0.7f) * size * 0.3f;

                float x = (float)Math.cos(jitterAngle) * dist;
                float z = (float)Math.sin(jitterAngle) * dist;

                if (i > 0) {
                    // Each ribbon is widened only along x by 0.1, from the white segment to a
                    // purple copy beside it.
                    float arcWidth = 0.1f;
                    buffer.method_22918(matrix, lastX, lastY, lastZ).method_1336(255, 255, 255, 255).method_23763(normalMatrix, 0, 1, 0).method_1344();
                    buffer.method_22918(matrix, x, y, z).method_1336(255, 255, 255, 255).method_23763(normalMatrix, 0, 1, 0).method_1344();
                    buffer.method_22918(matrix, x + arcWidth, y, z).method_1336(200, 150, 255, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
                    buffer.method_22918(matrix, lastX + arcWidth, lastY, lastZ).method_1336(200, 150, 255, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
                }
                lastX = x; lastY = y; lastZ = z;
            }
        }
    }

    // ============================================================
    // FASE 4: BEAM MASIVO APOCALÍPTICO
    // ============================================================

    private void renderMassiveBeam(class_4587 matrices, class_4597 vertexConsumers, int phaseTicks, float tickDelta, float time) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        // Progress reaches 1 after 20 ticks and drives the shockwave, debris and crater glow
        // below.
        float progress = (phaseTicks + tickDelta) / 20.0f;

        // Rayo masivo que conecta cielo y tierra
        int beamHeight = 200;

        // Capa 1: Núcleo blanco central
        float coreRadius = 5.0f + (float)Math.sin(time * 4) * 1.0f;
        // The four cylinders share a height of 200 with radii 5, 10, 18 and 25 (plus or minus 1,
        // 2, 4 and 5), drawn core first and with falling alpha, 255 down to 80.
        renderBeamCylinder(matrices, buffer, coreRadius, beamHeight, 255, 255, 255, 255, time);

        // Capa 2: Energía púrpura
        float energyRadius = 10.0f + (float)Math.sin(time * 3) * 2.0f;
        renderBeamCylinder(matrices, buffer, energyRadius, beamHeight, 200, 100, 255, 200, time * 1.5f);

        // Capa 3: Aura exterior
        float outerRadius = 18.0f + (float)Math.sin(time * 2) * 4.0f;
        renderBeamCylinder(matrices, buffer, outerRadius, beamHeight, 138, 43, 226, 150, time * 0.8f);

        // Capa 4: Resplandor global
        float glowRadius = 25.0f + (float)Math.sin(time * 1.5f) * 5.0f;
        renderBeamCylinder(matrices, buffer, glowRadius, beamHeight, 75, 0, 130, 80, time * 0.5f);

        // Onda de choque desde el punto de impacto (centro)
        float shockRadius = progress * 200.0f;
        renderMassiveShockwave(matrices, buffer, shockRadius, time);

        // Escombros siendo expulsados
        renderMassiveDebris(matrices, buffer, progress, time);

        // Efecto de quemadura en el suelo
        renderCraterGlow(matrices, buffer, progress * 150.0f, time);
    }

    /**
     * Splits the cylinder into 5-unit bands; the integer division means a height of 203 still
     * gives 40 bands with the top at 200.
     */
    private void renderBeamCylinder(class_4587 matrices, class_4588 buffer, float radius, int height, int r, int g, int b, int alpha, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 16;
        int heightSteps = height / 5;

        for (int h = 0; h < heightSteps; h++) {
            float y1 = h * 5;
            float y2 = (h + 1) * 5;
            // Each band wobbles plus or minus 15 percent in radius with phase h * 0.1, so a bulge
            // travels up the column.
            float rad = radius * (1.0f + (float)Math.sin(time * 0.5f + h * 0.1f) * 0.15f);

            for (int i = 0; i < segments; i++) {
                // time * 0.1 turns the whole cylinder about y at 0.1 rad per tick.
                float angle1 = (float)(i * Math.PI * 2 / segments) + time * 0.1f;
                float angle2 = (float)((i + 1) * Math.PI * 2 / segments) + time * 0.1f;

                float x1 = (float)Math.cos(angle1) * rad;
                float z1 = (float)Math.sin(angle1) * rad;
                float x2 = (float)Math.cos(angle2) * rad;
                float z2 = (float)Math.sin(angle2) * rad;

                // Alpha fades by up to 30 percent toward the top, e.g. alpha 255 with 40 bands
                // gives 255 at h = 0 and about 180 at h = 39.
                int fadeAlpha = (int)(alpha * (1.0f - (float) h / heightSteps * 0.3f));

                // Normals are horizontal, (x/rad, 0, z/rad), pointing straight out from the axis.
                buffer.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, fadeAlpha).method_23763(normalMatrix, x1/rad, 0, z1/rad).method_1344();
                buffer.method_22918(matrix, x2, y1, z2).method_1336(r, g, b, fadeAlpha).method_23763(normalMatrix, x2/rad, 0, z2/rad).method_1344();
                buffer.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, fadeAlpha).method_23763(normalMatrix, x2/rad, 0, z2/rad).method_1344();
                buffer.method_22918(matrix, x1, y2, z1).method_1336(r, g, b, fadeAlpha).method_23763(normalMatrix, x1/rad, 0, z1/rad).method_1344();
            }
        }
    }

    /**
     * Draws a 64-segment sloping ring from 15 units inside the radius out to the radius, then a
     * ring of flame triangles on the outer edge.
     */
    private void renderMassiveShockwave(class_4587 matrices, class_4588 buffer, float radius, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 64;
        float waveWidth = 15.0f;
        float waveHeight = 8.0f;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments);
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments);

            // Clamping at 0 keeps the inner edge from crossing the centre early on; a radius of 6
            // gives innerR 0, so the band fills a disc.
            float innerR = Math.max(0, radius - waveWidth);
            float outerR = radius;

            float ix1 = (float)Math.cos(angle1) * innerR;
            float iz1 = (float)Math.sin(angle1) * innerR;
            float ix2 = (float)Math.cos(angle2) * innerR;
            float iz2 = (float)Math.sin(angle2) * innerR;

            float ox1 = (float)Math.cos(angle1) * outerR;
            float oz1 = (float)Math.sin(angle1) * outerR;
            float ox2 = (float)Math.cos(angle2) * outerR;
            float oz2 = (float)Math.sin(angle2) * outerR;

            // The outer edge rises and falls by up to 8 units, with a phase of i * 0.3 per
            // segment, while the inner edge stays at 0.2, so the band's slope ripples around the
            // ring.
            float y = waveHeight * (float)Math.sin(time * 3 + i * 0.3f);

            // Borde amarillo-naranja de la onda
            buffer.method_22918(matrix, ox1, y + 0.5f, oz1).method_1336(255, 200, 100, 255).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, ox2, y + 0.5f, oz2).method_1336(255, 200, 100, 255).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, ix2, 0.2f, iz2).method_1336(255, 100, 50, 100).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, ix1, 0.2f, iz1).method_1336(255, 100, 50, 100).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }

        // Llamas en el borde de la onda
        for (int i = 0; i < segments; i++) {
            float angle = (float)(i * Math.PI * 2 / segments);
            float x = (float)Math.cos(angle) * radius;
            float z = (float)Math.sin(angle) * radius;

            float fireHeight = 5 + (float)(Math.sin(time * 5 + i) * 3);
            float fireWidth = 2.5f;

            // The two top vertices are identical, so each flame is a triangle 5 wide at the base
            // whose apex, 2 to 8 units high, has alpha 0 and fades out.
            buffer.method_22918(matrix, x - fireWidth, 0.1f, z).method_1336(255, 100, 0, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x + fireWidth, 0.1f, z).method_1336(255, 100, 0, 200).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x, fireHeight, z).method_1336(255, 255, 100, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x, fireHeight, z).method_1336(255, 255, 100, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Throws 150 chunks outward and upward; each one's angle, distance and peak height come from a
     * fixed seed, so the pattern repeats each frame.
     */
    private void renderMassiveDebris(class_4587 matrices, class_4588 buffer, float progress, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int debrisCount = 150;
        for (int i = 0; i < debrisCount; i++) {
            float seed = i * 73.14f;
            float angle = seed;
            // Distance is 10 + seed mod 120, in [10, 130), and maxHeight is 50 + seed mod 80, in
            // [50, 130); the seed is also the angle in radians.
            float dist = 10.0f + (seed % 120);
            float maxHeight = 50.0f + (seed % 80);

            // La expansión horizontal termina a mitad de la fase
            float spreadProgress = Math.min(1.0f, progress * 2);
            float currentDist = dist * spreadProgress;
            // With maxHeight 100: progress 0.25 gives 100 * (0.5 - 0.03125), about 46.9; progress
            // 0.5 gives 87.5; progress 1 gives 50, so chunks rise and then start to fall.
            float height = maxHeight * spreadProgress - progress * progress * maxHeight * 0.5f;

            // At progress 0 the height is exactly 0 and this test skips every chunk; height turns
            // non-positive again only once 0.5 * progress squared reaches 1, near progress 1.41.
            if (height > 0) {
                float x = (float)Math.cos(angle) * currentDist;
                float z = (float)Math.sin(angle) * currentDist;

                // Size is 1 + seed mod 2, in [1, 3); the quad tilts, its top edge raised by the
                // size and moved to z + size.
                float debrisSize = 1.0f + (seed % 2);
                buffer.method_22918(matrix, x - debrisSize, height, z - debrisSize).method_1336(80, 70, 60, 220).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x + debrisSize, height, z - debrisSize).method_1336(80, 70, 60, 220).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x + debrisSize, height + debrisSize, z + debrisSize).method_1336(100, 90, 80, 220).method_23763(normalMatrix, 0, 1, 0).method_1344();
                buffer.method_22918(matrix, x - debrisSize, height + debrisSize, z + debrisSize).method_1336(100, 90, 80, 220).method_23763(normalMatrix, 0, 1, 0).method_1344();
            }
        }
    }

    /**
     * Fan of 48 wedges, but the rim vertices are scaled by 0.3, so the visible radius is 0.3 times
     * the given one, 45 at full progress from renderMassiveBeam.
     */
    private void renderCraterGlow(class_4587 matrices, class_4588 buffer, float radius, float time) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        int segments = 48;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments);
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments);

            float x1 = (float)Math.cos(angle1) * radius;
            float z1 = (float)Math.sin(angle1) * radius;
            float x2 = (float)Math.cos(angle2) * radius;
            float z2 = (float)Math.sin(angle2) * radius;

            // Centre alpha pulses from 145 to 255 and the rim uses half of that, so the glow stays
            // strong to its edge.
            int pulse = (int)(200 + Math.sin(time * 2 + i * 0.2) * 55);

            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 150, 50, pulse).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1 * 0.3f, 0.1f, z1 * 0.3f).method_1336(255, 100, 0, pulse / 2).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2 * 0.3f, 0.1f, z2 * 0.3f).method_1336(255, 100, 0, pulse / 2).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 150, 50, pulse).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    // ============================================================
    // FASE 5: AFTERMATH
    // ============================================================

    private void renderAftermath(class_4587 matrices, class_4597 vertexConsumers, int phaseTicks, float tickDelta, float time) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23593());
        Matrix4f matrix = matrices.method_23760().method_23761();
        Matrix3f normalMatrix = matrices.method_23760().method_23762();

        // fade drops from 1 to 0 as phaseTicks + tickDelta goes from 0 to 20 and is not clamped
        // here; it scales the glow radius, from 80 down, and both alphas.
        float fade = 1.0f - (phaseTicks + tickDelta) / 20.0f;

        // Resplandor residual
        float glowSize = 80.0f * fade;

        int segments = 32;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments);
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments);

            float x1 = (float)Math.cos(angle1) * glowSize;
            float z1 = (float)Math.sin(angle1) * glowSize;
            float x2 = (float)Math.cos(angle2) * glowSize;
            float z2 = (float)Math.sin(angle2) * glowSize;

            int alpha = (int)(180 * fade);

            // The glow fan goes from alpha 180 * fade at the centre to 0 at the rim.
            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 100, 50, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x1, 0.1f, z1).method_1336(100, 30, 10, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x2, 0.1f, z2).method_1336(100, 30, 10, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, 0, 0.1f, 0).method_1336(255, 100, 50, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }

        // Columnas de humo residuales
        for (int i = 0; i < 30; i++) {
            // Columns step 12 degrees apart while their distance grows by 4 per index, from 15 to
            // 131, so they form an outward spiral.
            float angle = (float)(i * Math.PI * 2 / 30);
            float dist = 15 + i * 4;
            float x = (float)Math.cos(angle) * dist;
            float z = (float)Math.sin(angle) * dist;

            // Every column shares the same height, growing 0.8 per tick, e.g. 16 after 20 ticks.
            float height = (phaseTicks + tickDelta) * 0.8f;
            int alpha = (int)(150 * fade);

            // Each column is 3 wide at the ground and 6 wide at the top, where alpha 0 fades the
            // smoke out.
            buffer.method_22918(matrix, x - 1.5f, 0, z).method_1336(60, 60, 60, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x + 1.5f, 0, z).method_1336(60, 60, 60, alpha).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x + 3.0f, height, z).method_1336(40, 40, 40, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
            buffer.method_22918(matrix, x - 3.0f, height, z).method_1336(40, 40, 40, 0).method_23763(normalMatrix, 0, 1, 0).method_1344();
        }
    }

    /**
     * Gives the same TEXTURE whatever the entity's state.
     */
    @Override
    public class_2960 method_3931(RailgunBeamEntity entity) {
        return TEXTURE;
    }
}
