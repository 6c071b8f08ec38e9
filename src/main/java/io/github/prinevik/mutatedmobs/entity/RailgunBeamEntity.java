/*
 * Runs a fixed 200-tick timeline driven by the ticksAlive counter. Each tick, method_5773 maps
 * that count to phase 0–5, updates the tracked phase, phase-tick and sphere-size values, spawns
 * that phase's particles on a server world, and removes the entity once the last phase ends.
 * Entering a phase plays its sounds through onPhaseChange. One tick into phase 4,
 * executeDestruction damages living entities other than the owning player and breaks blocks in a
 * sphere around the beam. Tick count, phase, phase ticks and owner are written to and read back
 * from NBT so a reloaded beam resumes where it was.
 */
package io.github.prinevik.mutatedmobs.entity;

import io.github.prinevik.mutatedmobs.Mutatedmobs;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Railgun beam entity - plays out its attack in timed phases
 * Phase 0: Particles descend toward the beam's position
 * Phase 1: Sphere grows
 * Phase 2: Sphere at full size, particles charge the surface
 * Phase 3: Sphere shrinks, particles are pulled toward the center
 * Phase 4: Beam fires - damages entities and destroys blocks around it
 * Phase 5: Aftermath particles
 */
public class RailgunBeamEntity extends class_1297 {
    
    // TrackedData
    private static final class_2940<Integer> PHASE = class_2945.method_12791(RailgunBeamEntity.class, class_2943.field_13327);
    /**
     * Counts ticks since the last phase change. updateSphereSize, the phase 4 ring radius and the
     * destruction trigger all read it.
     */
    private static final class_2940<Integer> PHASE_TICKS = class_2945.method_12791(RailgunBeamEntity.class, class_2943.field_13327);
    /**
     * Rewritten every tick from the phase and never saved, so it is rebuilt on the first tick
     * after a load.
     */
    private static final class_2940<Float> SPHERE_SIZE = class_2945.method_12791(RailgunBeamEntity.class, class_2943.field_13320);
    
    // Timing
    private static final int PHASE_0_DURATION = 40;  // 2s
    /**
     * Phase boundaries are cumulative sums in ticksAlive: phase 1 starts at 40, phase 2 at 100,
     * phase 3 at 140, phase 4 at 160, phase 5 at 180. The entity is removed at 200.
     */
    private static final int PHASE_1_DURATION = 60;  // 3s
    private static final int PHASE_2_DURATION = 40;  // 2s
    private static final int PHASE_3_DURATION = 20;  // 1s
    private static final int PHASE_4_DURATION = 20;  // 1s
    private static final int PHASE_5_DURATION = 20;  // 1s
    
    /**
     * Used as the full sphere radius by updateSphereSize. It is also the distance of phase 2
     * surface particles from the point two blocks above the beam.
     */
    private static final float MAX_SPHERE_SIZE = 15.0f;
    /**
     * Sets the damage box's horizontal half-width and upper reach, the damage falloff distance and
     * the block sphere radius. The block loop's vertical range is fixed separately at -2 to 64.
     */
    private static final int DESTRUCTION_RADIUS = 128;
    /**
     * Damage at distance 0. executeDestruction scales it linearly down to half at
     * DESTRUCTION_RADIUS.
     */
    private static final float DAMAGE = 500.0f;
    
    /**
     * The only clock the phase choice uses; PHASE_TICKS is kept alongside it but never decides the
     * phase.
     */
    private int ticksAlive = 0;
    /**
     * Only the owner's UUID is kept. The owner is spared by id match, which also works after a
     * reload when no player reference exists.
     */
    private UUID ownerUUID;
    private class_2338 targetPos;
    
    public RailgunBeamEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }
    
    /**
     * Goes through the type-and-world constructor with the registered RAILGUN_BEAM_ENTITY type,
     * then records the owner's method_5667 id and the target block.
     */
    public RailgunBeamEntity(class_1937 world, class_1657 owner, class_2338 target) {
        this(Mutatedmobs.RAILGUN_BEAM_ENTITY, world);
        this.ownerUUID = owner.method_5667();
        this.targetPos = target;
    }
    
    @Override
    protected void method_5693() {
        // Starting values are phase 0, zero phase ticks and no sphere; the phase-change test in
        // method_5773 relies on PHASE starting at 0.
        this.field_6011.method_12784(PHASE, 0);
        this.field_6011.method_12784(PHASE_TICKS, 0);
        this.field_6011.method_12784(SPHERE_SIZE, 0.0f);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        // Incremented before the phase is chosen, so the first tick sees 1 and the last tick that
        // draws anything sees 199.
        this.ticksAlive++;
        
        int phase = getPhase();
        int phaseTicks = getPhaseTicks();
        
        // Phase ticks advance before any reset below. On a change tick the reset wins, so the
        // first tick of a phase reads 0 and the next reads 1.
        this.field_6011.method_12778(PHASE_TICKS, phaseTicks + 1);
        
        // Determine current phase based on total ticks
        int newPhase = 0;
        if (ticksAlive < PHASE_0_DURATION) {
            newPhase = 0;
        } else if (ticksAlive < PHASE_0_DURATION + PHASE_1_DURATION) {
            newPhase = 1;
        } else if (ticksAlive < PHASE_0_DURATION + PHASE_1_DURATION + PHASE_2_DURATION) {
            newPhase = 2;
        } else if (ticksAlive < PHASE_0_DURATION + PHASE_1_DURATION + PHASE_2_DURATION + PHASE_3_DURATION) {
            newPhase = 3;
        } else if (ticksAlive < PHASE_0_DURATION + PHASE_1_DURATION + PHASE_2_DURATION + PHASE_3_DURATION + PHASE_4_DURATION) {
            newPhase = 4;
        } else if (ticksAlive < PHASE_0_DURATION + PHASE_1_DURATION + PHASE_2_DURATION + PHASE_3_DURATION + PHASE_4_DURATION + PHASE_5_DURATION) {
            newPhase = 5;
        } else {
            // End
            this.method_31472();
            return;
        }
        
        // Update phase if changed. PHASE already starts at 0, so phase 0 starts on the first tick.
        if (newPhase != phase || ticksAlive == 1) {
            // The phase and its counter are stored before onPhaseChange, so the sounds and the
            // later steps of this tick see the new phase with PHASE_TICKS at 0.
            this.field_6011.method_12778(PHASE, newPhase);
            this.field_6011.method_12778(PHASE_TICKS, 0);
            
            // Trigger phase-specific events
            onPhaseChange(newPhase);
        }
        
        // Update sphere size based on phase
        updateSphereSize(newPhase);
        
        // Spawn particles each tick
        if (method_37908() instanceof class_3218 serverWorld) {
            // Particles are sent only from a server world. The size they read is the value
            // updateSphereSize stored just above in the same tick.
            spawnPhaseParticles(serverWorld, newPhase);
        }
        
        // Execute destruction in phase 4
        if (newPhase == 4 && getPhaseTicks() == 1) {
            // Fires once per timeline. Phase 4 starts at ticksAlive 160 with PHASE_TICKS 0, and
            // the value 1 occurs only at ticksAlive 161. A beam loaded after that tick keeps its
            // saved PHASE_TICKS, so it does not fire again.
            executeDestruction();
        }
    }
    
    /**
     * Plays the entry sounds for a phase at the beam's block position with a null player argument.
     * Phase 4 plays two sounds and phase 5 plays none.
     */
    private void onPhaseChange(int newPhase) {
        class_1937 world = this.method_37908();
        
        switch (newPhase) {
            case 0:
                world.method_8396(null, this.method_24515(), class_3417.field_14865, 
                    class_3419.field_15251, 3.0f, 0.5f);
                break;
            case 1:
                world.method_8396(null, this.method_24515(), class_3417.field_14891, 
                    class_3419.field_15251, 2.0f, 0.3f);
                break;
            case 2:
                world.method_8396(null, this.method_24515(), class_3417.field_15045, 
                    class_3419.field_15251, 2.0f, 0.5f);
                break;
            case 3:
                world.method_8396(null, this.method_24515(), class_3417.field_14792, 
                    class_3419.field_15251, 2.0f, 1.5f);
                break;
            case 4:
                world.method_8396(null, this.method_24515(), class_3417.field_15152, 
                    class_3419.field_15251, 4.0f, 0.3f);
                world.method_8396(null, this.method_24515(), class_3417.field_14956, 
                    class_3419.field_15251, 3.0f, 0.5f);
                break;
            case 5:
                break;
        }
    }
    
    /**
     * Recomputes the radius from the phase and phase ticks and stores it in SPHERE_SIZE on every
     * tick, not only on a phase change.
     */
    private void updateSphereSize(int phase) {
        float targetSize = 0.0f;
        
        switch (phase) {
            case 0:
                targetSize = 0.0f;
                break;
            case 1:
                // Grow sphere
                float progress = getPhaseTicks() / (float) PHASE_1_DURATION;
                targetSize = MAX_SPHERE_SIZE * progress;
                break;
            case 2:
                targetSize = MAX_SPHERE_SIZE;
                break;
            case 3:
                // Shrink sphere
                float shrinkProgress = getPhaseTicks() / (float) PHASE_3_DURATION;
                // Shrinks toward 30% of full size rather than to zero: 15 at phase tick 0, 15 ×
                // 0.65 = 9.75 at tick 10, about 5.0 at tick 19. Phase 4 then drops it straight to
                // 0.
                targetSize = MAX_SPHERE_SIZE * (1.0f - shrinkProgress * 0.7f);
                break;
            case 4:
            case 5:
                targetSize = 0.0f;
                break;
        }
        
        this.field_6011.method_12778(SPHERE_SIZE, targetSize);
    }
    
    /**
     * Draws one phase's particles around the beam position. Each case draws from the entity's
     * random source, so the shapes differ from tick to tick.
     */
    private void spawnPhaseParticles(class_3218 world, int phase) {
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        
        switch (phase) {
            case 0:
                // Particle column descends as the phase progresses
                float riseProgress = ticksAlive / (float) PHASE_0_DURATION;
                double beamHeight = 50 * (1.0f - riseProgress);
                for (int i = 0; i < 10; i++) {
                    double py = y + beamHeight + field_5974.method_43058() * 5;
                    world.method_14199(class_2398.field_11207, x, py, z, 1, 0.2, 0, 0.2, 0.01);
                    world.method_14199(class_2398.field_22246, x, py, z, 1, 0.3, 0, 0.3, 0.02);
                }
                break;
                
            case 1:
                float size = getSphereSize();
                // Fifteen points per tick on a sphere of the current radius, centred two blocks
                // above the beam; angle sweeps around the axis and vertAngle runs from top to
                // bottom.
                for (int i = 0; i < 15; i++) {
                    double angle = field_5974.method_43058() * Math.PI * 2;
                    double vertAngle = field_5974.method_43058() * Math.PI;
                    double px = x + Math.cos(angle) * Math.sin(vertAngle) * size;
                    double py = y + 2 + Math.cos(vertAngle) * size;
                    double pz = z + Math.sin(angle) * Math.sin(vertAngle) * size;
                    world.method_14199(class_2398.field_11233, px, py, pz, 1, 0, 0, 0, 0.01);
                    world.method_14199(class_2398.field_23114, px, py, pz, 1, 0, 0, 0, 0.02);
                }
                break;
                
            case 2:
                // Rotating spokes of particles along the ground
                for (int i = 0; i < 8; i++) {
                    // Eight spokes 45 degrees apart that turn 0.05 radians per tick of ticksAlive.
                    // Each spoke samples r from 1 to 10 in 0.5 steps, 19 points, and draws each
                    // one with a 30% chance.
                    double angle = (Math.PI / 4 * i) + (ticksAlive * 0.05);
                    for (double r = 1; r <= 10; r += 0.5) {
                        double px = x + Math.cos(angle) * r;
                        double pz = z + Math.sin(angle) * r;
                        if (field_5974.method_43057() < 0.3) {
                            world.method_14199(class_2398.field_11207, px, y + 0.1, pz, 1, 0, 0.1, 0, 0.01);
                        }
                    }
                }
                
                // Particles on the sphere surface
                float chargeSize = getSphereSize();
                // Same sphere sampling as phase 1, at the full radius of 15 that phase 2 holds,
                // with 8 points per tick.
                for (int i = 0; i < 8; i++) {
                    double angle = field_5974.method_43058() * Math.PI * 2;
                    double vertAngle = field_5974.method_43058() * Math.PI;
                    double px = x + Math.cos(angle) * Math.sin(vertAngle) * chargeSize;
                    double py = y + 2 + Math.cos(vertAngle) * chargeSize;
                    double pz = z + Math.sin(angle) * Math.sin(vertAngle) * chargeSize;
                    world.method_14199(class_2398.field_11216, px, py, pz, 1, 0, 0, 0, 0.01);
                }
                break;
                
            case 3:
                // Particles being pulled to center
                for (int i = 0; i < 20; i++) {
                    double angle = field_5974.method_43058() * Math.PI * 2;
                    double startR = 10;
                    // Each of the 20 points starts on a circle of radius 10 at height y + 2. The
                    // vector toward the centre, scaled by 0.1, is passed as the particle's x and z
                    // arguments.
                    double px = x + Math.cos(angle) * startR;
                    double pz = z + Math.sin(angle) * startR;
                    
                    // Particles moving toward center
                    world.method_14199(class_2398.field_22246, px, y + 2, pz, 1, 
                        (x - px) * 0.1, 0.1, (z - pz) * 0.1, 0.1);
                }
                
                // Center glow
                world.method_14199(class_2398.field_17909, x, y + 2, z, 1, 0, 0, 0, 0);
                break;
                
            case 4:
                // Vertical beam column
                for (int h = 0; h < 60; h += 2) {
                    // Covers heights 0 to 58 in steps of 2, thirty levels, with two particle calls
                    // at each level.
                    world.method_14199(class_2398.field_11207, x, y + h, z, 5, 0.5, 0, 0.5, 0.05);
                    world.method_14199(class_2398.field_11240, x, y + h, z, 3, 1, 0, 1, 0.1);
                }
                world.method_14199(class_2398.field_11221, x, y, z, 3, 2, 0, 2, 0);

                // Expanding ring of particles
                for (int i = 0; i < 36; i++) {
                    double angle = (Math.PI * 2 / 36) * i;
                    // The ring grows with PHASE_TICKS: radius 0 on the first phase 4 tick, 0.8 on
                    // the tick destruction runs, and 15.2 at phase tick 19.
                    double radius = getPhaseTicks() * 0.8;
                    double px = x + Math.cos(angle) * radius;
                    double pz = z + Math.sin(angle) * radius;
                    world.method_14199(class_2398.field_11240, px, y + 0.5, pz, 2, 0, 0.2, 0, 0.05);
                }
                break;
                
            case 5:
                // Destruction particles
                world.method_14199(class_2398.field_17430, x, y, z, 5, 3, 1, 3, 0.02);
                world.method_14199(class_2398.field_11237, x, y, z, 3, 2, 0.5, 2, 0.01);
                break;
        }
    }
    
    /**
     * Returns at once on the client. Otherwise it does all the work in one tick: the entity damage
     * pass, then the block sphere, then a closing sound.
     */
    private void executeDestruction() {
        class_1937 world = this.method_37908();
        if (world.method_8608()) return;
        
        class_3218 serverWorld = (class_3218) world;
        
        // Box damage
        class_238 damageBox = new class_238(
            method_23317() - DESTRUCTION_RADIUS, method_23318() - 2, method_23321() - DESTRUCTION_RADIUS,
            method_23317() + DESTRUCTION_RADIUS, method_23318() + DESTRUCTION_RADIUS, method_23321() + DESTRUCTION_RADIUS
        );
        
        // The box spans 128 each way horizontally but only from 2 below to 128 above the beam. The
        // filter drops only a player whose UUID equals ownerUUID; with no owner recorded, every
        // living entity in the box is hit.
        List<class_1309> entities = world.method_8390(class_1309.class, damageBox, e -> {
            if (e instanceof class_1657 player && ownerUUID != null && player.method_5667().equals(ownerUUID)) {
                return false;
            }
            return true;
        });
        
        for (class_1309 entity : entities) {
            double dist = entity.method_19538().method_1022(method_19538());
            // Falloff is linear in straight-line distance: 500 at 0, 375 at 64, 250 at 128. The
            // box corners lie farther than 128, so an entity about 181 away gets a multiplier near
            // 0.29, about 146 damage.
            float damageMultiplier = 1.0f - (float)(dist / DESTRUCTION_RADIUS) * 0.5f;
            entity.method_5643(method_48923().method_48831(), DAMAGE * damageMultiplier);
            
            // Knockback points away from the beam with length 2 on x and z. The upward push is a
            // fixed 0.8 whatever the height difference.
            class_243 knockback = entity.method_19538().method_1020(method_19538()).method_1029().method_1021(2.0);
            entity.method_5762(knockback.field_1352, 0.8, knockback.field_1350);
        }
        
        class_2338 center = method_24515();
        // Visits 257 × 67 × 257 offsets, about 4.4 million, in this single tick; blocks are read
        // only at offsets inside the 128 sphere.
        for (int dx = -DESTRUCTION_RADIUS; dx <= DESTRUCTION_RADIUS; dx++) {
            for (int dy = -2; dy <= 64; dy++) {
                for (int dz = -DESTRUCTION_RADIUS; dz <= DESTRUCTION_RADIUS; dz++) {
                    double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
                    if (dist <= DESTRUCTION_RADIUS) {
                        class_2338 pos = center.method_10069(dx, dy, dz);
                        class_2680 state = world.method_8320(pos);
                        
                        // Skips air and the one block type compared with field_9987. It also skips
                        // any block whose method_26214 value is negative or above 50.
                        if (!state.method_26215() && state.method_26204() != class_2246.field_9987) {
                            if (state.method_26214(world, pos) < 0 || state.method_26214(world, pos) > 50) continue;
                            
                            // Break chance falls linearly with 3D distance: 1.0 at the centre,
                            // 0.65 at 64, 0.3 at the edge. Each block gets its own roll on the
                            // entity random.
                            float destroyChance = 1.0f - (float)(dist / DESTRUCTION_RADIUS) * 0.7f;
                            if (field_5974.method_43057() < destroyChance) {
                                world.method_22352(pos, false);
                            }
                        }
                    }
                }
            }
        }
        
        // Played only after the server-side damage and block passes, since the client returned at
        // the top.
        world.method_8396(null, this.method_24515(), class_3417.field_15152, 
            class_3419.field_15251, 5.0f, 0.3f);
    }
    
    public int getPhase() {
        return this.field_6011.method_12789(PHASE);
    }
    
    public int getPhaseTicks() {
        return this.field_6011.method_12789(PHASE_TICKS);
    }
    
    public float getSphereSize() {
        return this.field_6011.method_12789(SPHERE_SIZE);
    }
    
    /**
     * A plain field rather than tracked data; it persists only through the NBT keys below.
     */
    public int getTicksAlive() {
        return ticksAlive;
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        // PHASE and PHASE_TICKS are restored too, so a loaded beam does not replay its phase start
        // or run the phase 4 destruction again.
        this.ticksAlive = nbt.method_10550("TicksAlive");
        this.field_6011.method_12778(PHASE, nbt.method_10550("Phase"));
        this.field_6011.method_12778(PHASE_TICKS, nbt.method_10550("PhaseTicks"));
        // The owner is restored only if the key exists. Otherwise ownerUUID stays null and the
        // damage filter spares no player. SPHERE_SIZE is not read here because updateSphereSize
        // recomputes it on the next tick.
        if (nbt.method_25928("Owner")) {
            this.ownerUUID = nbt.method_25926("Owner");
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        // Writes the four keys the reader expects. Owner is left out when null, which matches the
        // presence check on load.
        nbt.method_10569("TicksAlive", this.ticksAlive);
        nbt.method_10569("Phase", getPhase());
        nbt.method_10569("PhaseTicks", getPhaseTicks());
        if (ownerUUID != null) nbt.method_25927("Owner", ownerUUID);
    }
}
