/*
 * Implements a mob that swings one of two swords at random, pauses now and then while wandering,
 * and survives its first lethal hit by running a 100-tick resurrection that leaves it enraged.
 * Shared state lives in tracked-data entries, which the getters read, plus a few plain fields.
 * method_5773 drives the swing countdown and the enraged effects, and while resurrecting it hands
 * every call to tickResurrection. method_5643 catches the first lethal damage and calls
 * startResurrection. The attack goal starts swings through startAttackAnimation, and the wander
 * goal toggles IS_PAUSING. Only hasResurrected and the enraged flag are written to and read from
 * NBT.
 */
package io.github.prinevik.mutatedmobs.entity;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1409;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

/**
 * El Withered Mutant.
 *
 * Mecánicas:
 * - Ataca con una de sus dos espadas, elegida al azar en cada golpe
 * - Tras 30s deambulando se detiene (pausa de 2s)
 * - La primera vez que su vida llega a 0 no muere: entra en resurrección (5s)
 * - Al revivir recupera toda la vida y queda enfurecido
 * - Enfurecido: triple daño, efectos permanentes y el truco de "Who said I am dead?"
 */
public class WitheredMutantEntity extends class_1588 {
    /**
     * Static and shared by every instance. It is used only to pick the sword in
     * startAttackAnimation; particle and sound randomness comes from field_5974 instead.
     */
    private static final Random RANDOM = new Random();

    // TrackedData
    private static final class_2940<Integer> ATTACK_TICKS =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13327);
    /**
     * Chosen once per swing in startAttackAnimation and only read back through isUsingLeftSword.
     */
    private static final class_2940<Boolean> USE_LEFT_SWORD =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13323);
    /**
     * Defaults to -1 in method_5693. In this class it is written only by setDebugAnimation and
     * read only by getDebugAnimation.
     */
    private static final class_2940<Integer> DEBUG_ANIM =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13327);
    /**
     * Written only by the wander goal through setPausing; this class itself never reads it except
     * in isPausing.
     */
    private static final class_2940<Boolean> IS_PAUSING =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13323);
    /**
     * While true, method_5643 rejects all damage and method_5773 does nothing on its server branch
     * except tickResurrection.
     */
    private static final class_2940<Boolean> IS_RESURRECTING =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13323);
    /**
     * A copy of resurrectTicksInternal, pushed on every resurrection step so getResurrectTicks can
     * report progress from tracked data.
     */
    private static final class_2940<Integer> RESURRECT_TICKS =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13327);
    /**
     * Set only at the end of tickResurrection or when loading NBT. It triples melee damage and
     * turns on the periodic particles and sounds.
     */
    private static final class_2940<Boolean> IS_ENRAGED =
            class_2945.method_12791(WitheredMutantEntity.class, class_2943.field_13323);

    /**
     * Counts method_6108 calls; the entity is removed once the count reaches 60.
     */
    private int deathTicks = 0;
    /**
     * The resurrection step counter. It runs 1..100, and startResurrection and the end of
     * tickResurrection both reset it to 0.
     */
    private int resurrectTicksInternal = 0;
    /**
     * Once true, method_5643 no longer intercepts lethal damage, so the resurrection can happen at
     * most once per entity, and across saves too because it is persisted.
     */
    private boolean hasResurrected = false;
    /**
     * Incremented only on enraged server calls and never reset. It drives the every-3, every-10
     * and every-100 effect schedules; on call 300 all three fire together.
     */
    private int effectTicks = 0;
    /**
     * Latches true when blocked with a target more than one block higher, and clears only when the
     * horizontal-collision flag drops or there is no target.
     */
    private boolean isClimbing = false;

    // Duración de animación de ataque (~1.25s = 25 ticks)
    private static final int ATTACK_ANIM_DURATION = 25;
    // Tick de la animación en el que se aplica el daño
    private static final int DAMAGE_TICK = 15;

    // Duración de resurrección (5 segundos = 100 ticks)
    private static final int RESURRECT_DURATION = 100;

    // Flag para evitar aplicar daño dos veces en el mismo swing
    private boolean dealtDamageThisSwing = false;

    /**
     * Sets pathfinding node values, configures ground navigation and calls method_49477 with 1.5;
     * nothing here depends on world state.
     */
    public WitheredMutantEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 50;

        // Penalizaciones de pathfinding
        this.method_5941(class_7.field_9, 16.0f);
        // Two node types get positive values (16 and 8) and two get -1. Changing these changes
        // which cells the path search may use.
        this.method_5941(class_7.field_3, -1.0f);
        this.method_5941(class_7.field_5, 8.0f);
        this.method_5941(class_7.field_17, -1.0f);

        // Configuración de la navegación terrestre
        if (this.method_5942() instanceof class_1409 nav) {
            nav.method_6363(true);
            nav.method_6354(true);
            nav.method_35139(true);
            nav.method_46645(false);
        }

        this.method_49477(1.5f);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Every key must get a default here before method_5773 or a getter reads it; ATTACK_TICKS
        // at 0 means no swing is running.
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(USE_LEFT_SWORD, false);
        this.field_6011.method_12784(DEBUG_ANIM, -1);
        this.field_6011.method_12784(IS_PAUSING, false);
        this.field_6011.method_12784(IS_RESURRECTING, false);
        this.field_6011.method_12784(RESURRECT_TICKS, 0);
        this.field_6011.method_12784(IS_ENRAGED, false);
    }

    // La resurrección ocurre una sola vez: se guarda con la furia que deja
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // These key strings must match the ones read in method_5749. The resurrection counters and
        // IS_RESURRECTING are not written here, so a save taken mid-resurrection reloads with the
        // resurrection flag at its default.
        nbt.method_10556("HasResurrected", hasResurrected);
        nbt.method_10556("Enraged", isEnraged());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restores the one-time flag; with it true, the next lethal hit after loading goes
        // straight to super.method_5643.
        hasResurrected = nbt.method_10577("HasResurrected");
        // Enrage is restored straight into tracked data, but the permanent effects are applied
        // only in tickResurrection, so this method does not reapply them.
        this.field_6011.method_12778(IS_ENRAGED, nbt.method_10577("Enraged"));
    }

    @Override
    protected void method_5959() {
        // Prioridades: 0 = más alto (nadar), números más altos = menor prioridad
        this.field_6201.method_6277(0, new class_1347(this));
        // Ataque a melee: prioridad media
        this.field_6201.method_6277(2, new WitheredMutantAttackGoal(this, 1.0D, false));
        // Deambular con pausas: prioridad 5 (debajo del ataque)
        this.field_6201.method_6277(5, new WitheredMutantWanderGoal(this, 0.8D));
        // Low priority slots, 6 and 7, so these goals run only when swimming, attacking and
        // wandering are idle.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Target selectors: 1 = prioridad alta
        // Prioridad 1: si nos atacan, les respondemos
        this.field_6185.method_6277(1, new class_1399(this));
        // Prioridad 2: perseguir jugadores
        // Perseguimos a todos los jugadores que no están en creativo ni en espectador
        this.field_6185.method_6277(2, new class_1400<>(
                this, class_1657.class, 10, true, false,
                target -> {
                    // A player passes only if both method_7337 and method_7325 return false; any
                    // other entity reaching this predicate is accepted.
                    if (target instanceof class_1657 player) {
                        return !player.method_7337() && !player.method_7325();
                    }
                    return true;
                }
        ));
    }

    /**
     * Builds the attribute set that the constructor-time stats and the damage lookups rely on. The
     * base melee value of 10 becomes 30 per enraged hit in method_5773.
     */
    public static class_5132.class_5133 createWitheredMutantAttributes() {
        return class_1588.method_26918()
                // Vida máxima
                .method_26868(class_5134.field_23716, 100.0D)
                // Velocidad base
                .method_26868(class_5134.field_23719, 0.23D)
                // Daño base melee
                .method_26868(class_5134.field_23721, 10.0D)
                // Armadura
                .method_26868(class_5134.field_23724, 4.0D)
                // Resistencia al empuje
                .method_26868(class_5134.field_23718, 0.5D)
                // Follow range amplio para detectar al jugador
                .method_26868(class_5134.field_23717, 40.0D);
    }

    @Override
    public void method_5773() {
        // super runs first, so movement and collision state (field_5976) are current before the
        // climb check below reads them.
        super.method_5773();

        // Detectar si está subiendo un escalón (colisión horizontal con mayor altura objetivo)
        if (this.field_5976 && this.method_5968() != null) {
            // Positive when the target stands above. For example, a target at Y=66.5 against own
            // Y=64 gives 2.5 > 1.0, which latches isClimbing; a difference of exactly 1.0 does
            // not.
            double heightDiff = this.method_5968().method_23318() - this.method_23318();
            if (heightDiff > 1.0) {
                this.isClimbing = true;
            }
        } else {
            this.isClimbing = false;
        }

        // Everything below runs only when method_8608 is false, so the swing countdown and
        // resurrection progress on that side alone.
        if (!this.method_37908().method_8608()) {
            // Lógica de resurrección
            if (this.field_6011.method_12789(IS_RESURRECTING)) {
                tickResurrection();
                // This early return also freezes any swing in progress: ATTACK_TICKS is not
                // decremented and no damage lands until the resurrection ends.
                return;
            }

            // En modo malvado: efectos de partículas especiales
            if (this.isEnraged()) {
                effectTicks++;
                class_1937 world = this.method_37908();

                // Partículas cada 3 ticks
                if (effectTicks % 3 == 0 && world instanceof class_3218 sw) {
                    // Offsets are random within ±0.4 horizontally and 0.1–0.6 above the feet; the
                    // second burst spreads ±0.6 and sits 1–2 above.
                    sw.method_14199(class_2398.field_22246,
                            this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                            this.method_23318() + 0.1 + this.field_5974.method_43058() * 0.5,
                            this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                            1, 0, 0.05, 0, 0.01);

                    sw.method_14199(class_2398.field_11251,
                            this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.2,
                            this.method_23318() + 1.0 + this.field_5974.method_43058(),
                            this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.2,
                            1, 0, 0.1, 0, 0.02);
                }

                // Partículas extra cada 10 ticks
                if (effectTicks % 10 == 0 && world instanceof class_3218 sw) {
                    sw.method_14199(class_2398.field_23114,
                            this.method_23317(),
                            this.method_23318() + 1.5,
                            this.method_23321(),
                            2, 0.5, 0.5, 0.5, 0.02);
                }

                // Sonido periódico de gruñido
                if (effectTicks % 100 == 0) {
                    // Pitch varies between 0.3 and 0.5. It fires on calls 100, 200 and so on,
                    // counted from the first enraged call.
                    world.method_8396(null, this.method_24515(),
                            class_3417.field_15163,
                            class_3419.field_15251, 0.5f, 0.3f + this.field_5974.method_43057() * 0.2f);
                }
            }

            // Gestión del ataque
            int attackTicks = this.field_6011.method_12789(ATTACK_TICKS);
            // Counts a 25-tick swing down by one per call. Starting from 25, the 15th decrement
            // brings it to 10, the single point where damage can land; the 25th brings it to 0 and
            // ends the swing.
            if (attackTicks > 0) {
                attackTicks--;
                this.field_6011.method_12778(ATTACK_TICKS, attackTicks);

                // Aplicar daño cuando quedan 10 ticks de una animación de 25
                if (attackTicks == 10 && !dealtDamageThisSwing) {
                    // A squared distance under 9 means the target is within 3 blocks. If it is
                    // farther away at the moment the counter passes 10, this swing deals no damage
                    // at all.
                    class_1309 target = this.method_5968();
                    if (target != null && this.method_5858(target) < 9.0) {
                        if (this.isEnraged()) {
                            // En modo malvado: triple daño + wither
                            float damage = (float) this.method_26825(class_5134.field_23721) * 3.0f;
                            // With the base attribute of 10, the hit is 30; the source comes from
                            // method_48812 on this mob, and the value bypasses method_6121.
                            target.method_5643(this.method_37908().method_48963().method_48812(this), damage);
                            // Applies a class_1294.field_5920 effect for 100 ticks at amplifier 1,
                            // in addition to the damage.
                            target.method_6092(new class_1293(
                                    class_1294.field_5920, 100, 1, false, true));
                            if (this.method_37908() instanceof class_3218 serverWorld) {
                                serverWorld.method_14199(class_2398.field_22246,
                                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                                        15, 0.5, 0.5, 0.5, 0.1);
                            }
                        } else {
                            // Daño normal (maneja el cooldown normal de mobs)
                            this.method_6121(target);
                        }
                        // Set only when a hit was attempted in range; it stops a second hit in the
                        // same swing and is cleared at 0 or by startAttackAnimation.
                        this.dealtDamageThisSwing = true;
                    }
                }

                // Al terminar la animación, resetear el flag de daño
                if (attackTicks == 0) {
                    // Clearing here keeps the flag from carrying into the next swing if
                    // startAttackAnimation is ever bypassed.
                    this.dealtDamageThisSwing = false;
                }
            }
        }
    }

    /**
     * Runs once per method_5773 call while IS_RESURRECTING is set: steps 1–40 sink, 41–80 rise,
     * step 85 bursts, and step 100 revives and enrages.
     */
    private void tickResurrection() {
        resurrectTicksInternal++;
        this.field_6011.method_12778(RESURRECT_TICKS, resurrectTicksInternal);
        // Called on every step, as startResurrection also does, so the mob stays put during the
        // whole sequence.
        this.method_5942().method_6340();

        class_1937 world = this.method_37908();

        // Fase 1: Se hunde en la tierra (0-40 ticks)
        int sinkEnd = 40;
        // Fase 2: Sube con efecto de onda (40-80 ticks)
        int riseEnd = 80;
        // Fase 3: Momento épico de aparición (en tick 85)
        // Fase 4: Fin de la resurrección (tick 100)

        if (resurrectTicksInternal <= sinkEnd) {
            // Sensación de "hundirse"
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11251,
                        this.method_23317(),
                        this.method_23318() + 0.5,
                        this.method_23321(),
                        5, 0.5, 0.2, 0.5, 0.02);
                sw.method_14199(class_2398.field_23114,
                        this.method_23317(), this.method_23318(),
                        this.method_23321(), 3, 0.3, 0.1, 0.3, 0.01);
            }

            // Sonido al empezar a hundirse
            if (resurrectTicksInternal == 1) {
                // Played only on the first step, so the sound does not repeat across the sink
                // phase.
                world.method_8396(null, this.method_24515(),
                        class_3417.field_14688,
                        class_3419.field_15251, 2.0f, 0.3f);
            }
        }

        if (resurrectTicksInternal > sinkEnd && resurrectTicksInternal <= riseEnd) {
            // Runs from 0.025 at step 41 to 1.0 at step 80; for example, step 60 gives 20/40 =
            // 0.5.
            float riseProgress = (float)(resurrectTicksInternal - sinkEnd) / (riseEnd - sinkEnd);
            // Partículas que suben alrededor
            if (world instanceof class_3218 sw) {
                // Grows from 10 particles to 30; step 60 (progress 0.5) spawns 20.
                int particleCount = (int)(10 + riseProgress * 20);
                for (int i = 0; i < particleCount; i++) {
                    double angle = this.field_5974.method_43058() * Math.PI * 2;
                    // Each particle lands on a random angle at radius 1 to 2.5 around the mob, and
                    // rises to 2 blocks above its feet as progress reaches 1.
                    double radius = 1.0 + this.field_5974.method_43058() * 1.5;
                    double px = this.method_23317() + Math.cos(angle) * radius;
                    double pz = this.method_23321() + Math.sin(angle) * radius;
                    double py = this.method_23318() + riseProgress * 2.0f;
                    sw.method_14199(class_2398.field_22246,
                            px, py, pz, 1, 0, 0.2, 0, 0.05);
                }

                // Onda en el suelo
                if (resurrectTicksInternal % 5 == 0) {
                    // A fixed ring of 16 points, 22.5° apart at radius 2, drawn on steps 45, 50,
                    // 55 and so on up to 80.
                    for (int i = 0; i < 16; i++) {
                        double angle = i * (Math.PI / 8);
                        double rpx = this.method_23317() + Math.cos(angle) * 2.0;
                        double rpz = this.method_23321() + Math.sin(angle) * 2.0;
                        sw.method_14199(class_2398.field_11216,
                                rpx, this.method_23318() + 0.1, rpz,
                                1, 0, 0.02, 0, 0.01);
                    }
                }
            }

            // Sonido que sube de tono con el progreso
            if (resurrectTicksInternal % 10 == 0) {
                // Fires on steps 50, 60, 70 and 80 with pitch 0.75, 1.0, 1.25 and 1.5, rising with
                // the progress.
                world.method_8396(null, this.method_24515(),
                        class_3417.field_14891,
                        class_3419.field_15251, 1.5f, 0.5f + riseProgress * 1.0f);
            }
        }

        // Fase 3: Momento épico + truco de "who said I am dead?"
        if (resurrectTicksInternal > riseEnd && resurrectTicksInternal == riseEnd + 5) {
            // Enviar mensaje épico con truco
            for (class_1657 p : world.method_18456()) {
                // Compares squared distance, so 4000 reaches about 63 blocks; only class_3222
                // instances receive the message.
                if (p instanceof class_3222 serverPlayer && p.method_5858(this) < 4000) {
                    serverPlayer.method_7353(
                            class_2561.method_43470("")
                                    .method_10852(class_2561.method_43470("Withered Mutant: ")
                                            .method_27692(class_124.field_1063))
                                    .method_10852(class_2561.method_43470("Who said I am dead?")
                                            .method_27695(class_124.field_1079,
                                                    class_124.field_1067,
                                                    class_124.field_1056)),
                            false
                    );
                }
            }

            // Lanzar 12 calaveras en círculo
            if (!world.method_8608()) {
                // Twelve headings 30° apart, each with horizontal speed 1 and upward speed
                // 0.2–0.6. Each class_1687 gets this mob as its owner and spawns 2.5 above its
                // feet.
                for (int i = 0; i < 12; i++) {
                    double angle = (Math.PI * 2 / 12) * i;
                    double vx = Math.cos(angle) * 1.0;
                    double vz = Math.sin(angle) * 1.0;
                    double vy = 0.2 + this.field_5974.method_43058() * 0.4;

                    class_1687 skull = new class_1687(world, this, vx, vy, vz);
                    skull.method_23327(this.method_23317(), this.method_23318() + 2.5, this.method_23321());
                    world.method_8649(skull);
                }
            }

            // Sonido épico de resurrección
            world.method_8396(null, this.method_24515(),
                    class_3417.field_14588,
                    class_3419.field_15251, 3.0f, 0.6f);
            world.method_8396(null, this.method_24515(),
                    class_3417.field_15152,
                    class_3419.field_15251, 2.0f, 0.5f);
            world.method_8396(null, this.method_24515(),
                    class_3417.field_14792,
                    class_3419.field_15251, 2.0f, 0.8f);

            // Partículas de explosión de espíritu
            if (world instanceof class_3218 sw) {
                // Fires once, at step 85, together with the skull ring and the three sounds above.
                sw.method_14199(class_2398.field_11221,
                        this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                        2, 0, 0, 0, 0);
                sw.method_14199(class_2398.field_23114,
                        this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                        50, 2.0, 1.0, 2.0, 0.15);
                sw.method_14199(class_2398.field_22246,
                        this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                        40, 2.0, 1.0, 2.0, 0.1);
                // Círculo de resurrección
                for (int i = 0; i < 36; i++) {
                    // Thirty-six angles 10° apart, each with seven radii from 1.0 to 4.0 in steps
                    // of 0.5, giving 252 particles.
                    double angle = i * (Math.PI / 18);
                    for (double r = 1.0; r <= 4.0; r += 0.5) {
                        double ppx = this.method_23317() + Math.cos(angle) * r;
                        double ppz = this.method_23321() + Math.sin(angle) * r;
                        sw.method_14199(class_2398.field_11240,
                                ppx, this.method_23318() + 0.2, ppz,
                                1, 0, 0.1, 0, 0.02);
                    }
                }
            }
        }

        // Termina la resurrección
        if (resurrectTicksInternal >= RESURRECT_DURATION) {
            // Reaching 100 resets both counters, clears the resurrection flag and sets enrage and
            // hasResurrected; from then on, lethal damage is handled by super.method_5643.
            resurrectTicksInternal = 0;
            this.field_6011.method_12778(RESURRECT_TICKS, 0);
            this.field_6011.method_12778(IS_RESURRECTING, false);
            this.field_6011.method_12778(IS_ENRAGED, true);
            hasResurrected = true;

            // Revivir con la vida al máximo
            this.method_6033(this.method_6063());

            // Efectos permanentes tras revivir
            this.method_6092(new class_1293(
                    class_1294.field_5904, Integer.MAX_VALUE, 2, false, false));
            // Each of the four effects lasts Integer.MAX_VALUE ticks, with amplifiers 2, 2, 1 and
            // 0, and particle display off.
            this.method_6092(new class_1293(
                    class_1294.field_5910, Integer.MAX_VALUE, 2, false, false));
            this.method_6092(new class_1293(
                    class_1294.field_5907, Integer.MAX_VALUE, 1, false, false));
            this.method_6092(new class_1293(
                    class_1294.field_5918, Integer.MAX_VALUE, 0, false, false));

            // Sonidos de re-aparición
            world.method_8396(null, this.method_24515(),
                    class_3417.field_15163,
                    class_3419.field_15251, 4.0f, 0.2f);
            world.method_8396(null, this.method_24515(),
                    class_3417.field_14733,
                    class_3419.field_15251, 3.0f, 0.5f);

            // Aura de regreso
            if (world instanceof class_3218 sw) {
                // One hundred points, 3.6° apart on a radius-3 ring, each spawning two particle
                // kinds.
                for (int i = 0; i < 100; i++) {
                    double angle = (Math.PI * 2 / 100) * i;
                    double ppx = this.method_23317() + Math.cos(angle) * 3.0;
                    double ppz = this.method_23321() + Math.sin(angle) * 3.0;
                    sw.method_14199(class_2398.field_22246,
                            ppx, this.method_23318() + 0.5, ppz, 3, 0, 0.3, 0, 0.1);
                    sw.method_14199(class_2398.field_11251,
                            ppx, this.method_23318() + 0.5, ppz, 2, 0, 0.2, 0, 0.05);
                }
            }

            // Mensaje épico
            for (class_1657 p : world.method_18456()) {
                if (p instanceof class_3222 serverPlayer &&
                        p.method_5858(this) < 4000) {
                    // The title line is sent with the flag true and the detail line below with
                    // false, so the two lines are delivered in different ways.
                    serverPlayer.method_7353(
                            class_2561.method_43470("☠ THE WITHERED MUTANT HAS RISEN ☠")
                                    .method_27695(class_124.field_1079,
                                            class_124.field_1067),
                            true
                    );
                    serverPlayer.method_7353(
                            class_2561.method_43470("").method_27692(class_124.field_1068)
                                    .method_10852(class_2561.method_43470("⚠ ").method_27692(
                                            class_124.field_1061))
                                    .method_10852(class_2561.method_43470("He is now ").method_27692(
                                            class_124.field_1080))
                                    .method_10852(class_2561.method_43470("ENRAGED").method_27695(
                                            class_124.field_1079, class_124.field_1067))
                                    .method_10852(class_2561.method_43470(" - deals TRIPLE damage!").method_27692(
                                            class_124.field_1080)),
                            false
                    );
                }
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Durante la resurrección es inmune
        if (this.field_6011.method_12789(IS_RESURRECTING)) {
            // Returning false lets no damage through while the resurrection runs, lethal or not.
            return false;
        }

        // Primera vez que cae a 0 de vida: enterrarse en resurrección
        if (!hasResurrected && !this.method_37908().method_8608()) {
            // Checks the projected health before applying anything. For example, 12 health and a
            // 15-point hit give -3, which starts the resurrection; a 12-point hit on 12 health
            // also qualifies, since 0 counts.
            float newHealth = this.method_6032() - amount;
            if (newHealth <= 0.0f) {
                // No morimos realmente - nos revivimos
                this.method_6033(1.0f); // Cancelar cualquier daño
                // Health is pinned to 1 first, so the entity is still alive when startResurrection
                // raises the flag and later revives it to full.
                startResurrection();
                return false; // Cancelar el daño
            }
        }

        // Reached for non-lethal hits, after the one resurrection, or on the side where
        // method_8608 returns true.
        return super.method_5643(source, amount);
        }

    /**
     * Flags the resurrection and zeroes both counters, so tickResurrection always starts at step 1
     * even if a stale count remained.
     */
    private void startResurrection() {
        this.field_6011.method_12778(IS_RESURRECTING, true);
        resurrectTicksInternal = 0;
        this.field_6011.method_12778(RESURRECT_TICKS, 0);
        this.method_5942().method_6340();

        this.method_37908().method_8396(null, this.method_24515(),
                class_3417.field_15122,
                class_3419.field_15251, 2.0f, 0.5f);
    }

    public void startAttackAnimation() {
        // A call made while a swing is still counting down is ignored, so a swing cannot restart
        // midway or roll the sword again.
        if (this.field_6011.method_12789(ATTACK_TICKS) <= 0) {
            this.field_6011.method_12778(ATTACK_TICKS, ATTACK_ANIM_DURATION);
            // Elegir al azar qué espada usar
            this.field_6011.method_12778(USE_LEFT_SWORD, RANDOM.nextBoolean());
            // Cleared here so the new swing can deal its one hit when the countdown reaches 10.
            this.dealtDamageThisSwing = false;
        }
    }

    public void setDebugAnimation(int index) {
        this.field_6011.method_12778(DEBUG_ANIM, index);
    }

    public int getDebugAnimation() {
        return this.field_6011.method_12789(DEBUG_ANIM);
    }

    @Override
    protected void method_6108() {
        this.deathTicks++;

        // From the 60th call on, removal is attempted once on the side where method_8608 is false;
        // the method_31481 check keeps it from repeating after removal. Status byte 60 is sent
        // before the removal.
        if (this.deathTicks >= 60) {
            if (!this.method_37908().method_8608() && !this.method_31481()) {
                this.method_37908().method_8421(this, (byte) 60);
                this.method_5650(class_1297.class_5529.field_26998);
            }
        }
    }

    // ===== GETTERS =====

    public int getAttackAnimTicks() {
        return this.field_6011.method_12789(ATTACK_TICKS);
    }

    /**
     * Lets a reader turn getAttackAnimTicks into progress; for example, 10 of 25 remaining means
     * 15/25 = 0.6 of the swing has played.
     */
    public int getAttackAnimDuration() {
        return ATTACK_ANIM_DURATION;
    }

    public boolean isUsingLeftSword() {
        return this.field_6011.method_12789(USE_LEFT_SWORD);
    }

    public int getDeathTicks() {
        return deathTicks;
    }

    /**
     * True for exactly the ticks an attack swing is counting down, from 25 down to 1.
     */
    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(ATTACK_TICKS) > 0;
    }

    public boolean isPausing() {
        return this.field_6011.method_12789(IS_PAUSING);
    }

    /**
     * The wander goal calls this when a pause starts and ends; this class only stores and reports
     * the value.
     */
    public void setPausing(boolean pausing) {
        this.field_6011.method_12778(IS_PAUSING, pausing);
    }

    public boolean isResurrecting() {
        return this.field_6011.method_12789(IS_RESURRECTING);
    }

    public int getResurrectTicks() {
        return this.field_6011.method_12789(RESURRECT_TICKS);
    }

    public int getResurrectDuration() {
        return RESURRECT_DURATION;
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(IS_ENRAGED);
    }

    @Override
    public boolean method_6101() {
        // Reports the latch set in method_5773 rather than checking the surrounding blocks.
        return this.isClimbing;
    }

    // ===== SONIDOS =====

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15214;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15027;
    }

    @Override
    protected class_3414 method_6002() {
        // The same sound that startResurrection plays when the one-time revival begins.
        return class_3417.field_15122;
    }

    @Override
    protected float method_6107() {
        // A fixed 1.0 that does not vary.
        return 1.0f;
    }

    // ===== GOAL DE ATAQUE =====
    static class WitheredMutantAttackGoal extends class_1366 {
        private final WitheredMutantEntity mutant;

        /**
         * pauseWhenMobIdle is passed straight to super; the mob gets false from method_5959.
         */
        public WitheredMutantAttackGoal(WitheredMutantEntity mutant, double speed, boolean pauseWhenMobIdle) {
            super(mutant, speed, pauseWhenMobIdle);
            this.mutant = mutant;
        }

        @Override
        protected void method_6288(class_1309 target, double squaredDistance) {
            // Both the reach and squaredDistance are squared distances, so this compares like with
            // like.
            double attackReach = method_6289(target);
            // A swing starts only inside reach and once method_28348 reports no cooldown left;
            // startAttackAnimation still ignores the call while a previous swing is running.
            if (squaredDistance <= attackReach && method_28348() <= 0) {
                method_28346();
                mutant.startAttackAnimation();
            }
        }

        @Override
        protected int method_28349() {
            return 35; // ~1.75 segundos entre ataques
        }
    }

    // ===== GOAL DE DEAMBULACIÓN CON PAUSAS =====
    static class WitheredMutantWanderGoal extends class_1394 {
        private final WitheredMutantEntity mutant;
        private static final int WALK_DURATION = 600;   // 30s deambulando
        private static final int PAUSE_DURATION = 40;    // 2s pausado
        /**
         * Counts method_6268 calls and resets only when a pause starts, not between separate runs.
         */
        private int walkTimer = 0;
        private int pauseTimer = 0;
        /**
         * The goal's own copy of the pause state; every change is mirrored to the entity through
         * setPausing.
         */
        private boolean isPausing = false;

        public WitheredMutantWanderGoal(WitheredMutantEntity mob, double speed) {
            super(mob, speed);
            this.mutant = mob;
        }

        @Override
        public boolean method_6264() {
            // Each poll during a pause advances pauseTimer. The 40th poll ends the pause but still
            // returns false, so walking can resume on the next poll at the earliest.
            if (this.isPausing) {
                this.pauseTimer++;
                if (this.pauseTimer >= PAUSE_DURATION) {
                    this.isPausing = false;
                    this.pauseTimer = 0;
                    mutant.setPausing(false);
                }
                return false;
            }
            // Outside a pause, starting depends only on super.method_6264.
            return super.method_6264();
        }

        @Override
        public void method_6269() {
            super.method_6269();
            // The walk counter carries over between runs, so 600 counts method_6268 calls over
            // every run since the last pause.
            mutant.setPausing(false);
        }

        @Override
        public void method_6268() {
            super.method_6268();
            walkTimer++;

            // On the 600th counted call the goal enters its pause, resets both timers and calls
            // method_6270 to end the current run.
            if (this.walkTimer >= WALK_DURATION) {
                this.isPausing = true;
                this.walkTimer = 0;
                this.pauseTimer = 0;
                mutant.setPausing(true);
                this.method_6270();
            }
        }

        @Override
        public boolean method_6266() {
            // Refusing to continue during a pause keeps a run from going on after the 600-call
            // limit has been reached.
            if (this.isPausing) return false;
            return super.method_6266();
        }
    }
}
