/*
 * Registers two command trees, /mutant and /lurker, both behind a method_9259(2) requirement.
 * Their subcommands spawn the mod's Withered Mutant or Lurker at the source position, optionally
 * with AI off and facing the player's yaw, or drive the animations of those entities near the
 * player. Animation subcommands take one word, tab-completed from MUTANT_ANIMS or LURKER_ANIMS
 * through the two suggestion providers. getAnimIndex turns that word into an index, which
 * setDebugAnimation then receives. Each executes lambda builds its own locals from the context
 * source and returns 1 when it acted or 0 when it refused or found nothing.
 */
package io.github.prinevik.mutatedmobs.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;
import io.github.prinevik.mutatedmobs.registry.ModEntities;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Holds only static members. The order of the two public name arrays defines the indices that
 * setDebugAnimation receives: "attack" is 2 for both mobs, but "walk" is 7 for the mutant and 1
 * for the lurker.
 */
public class DebugCommands {

    // Animation names for The Withered Mutant
    public static final String[] MUTANT_ANIMS = {
            "move",       // 0
            "knocked_out",// 1
            "attack",     // 2
            "range_attack",// 3
            "swing_left", // 4
            "swing_right",// 5
            "general",    // 6
            "walk"        // 7
    };

    // Animation names for The Lurker
    public static final String[] LURKER_ANIMS = {
            "idle",   // 0
            "walk",   // 1
            "attack"  // 2
    };

    /**
     * Adds both literal roots to the dispatcher in one call. The requires check sits on each root,
     * so every subcommand beneath it is gated by the same method_9259(2) test.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // ── /mutant ──────────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("mutant")
                .requires(source -> source.method_9259(2))

                .then(class_2170.method_9247("spawn")
                    .executes(context -> {
                        // Spawn needs no player. It takes only the world and position from the
                        // source, so it has no refusal path and always returns 1.
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_243 pos = source.method_9222();

                        // The entity is built with the registered WITHERED_MUTANT type. It is
                        // placed at the source position's three coordinates before method_8649
                        // adds it to the world.
                        WitheredMutantEntity entity =
                                new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, world);
                        entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                        world.method_8649(entity);

                        source.method_9226(() -> class_2561.method_43470("Spawned Withered Mutant"), false);
                        return 1;
                    })
                )

                .then(class_2170.method_9247("spawnnoai")
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_243 pos = source.method_9222();
                        // The player may be null for a source without one. The spawn still goes
                        // ahead, and only the yaw copy below is skipped.
                        class_3222 player = source.method_44023();

                        WitheredMutantEntity entity =
                                new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, world);
                        entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                        // method_5977(true) is applied before the entity is added, as in the
                        // lurker spawnnoai branch below.
                        entity.method_5977(true);
                        if (player != null) {
                            // The player's method_36454 value is written through all three
                            // rotation setters, so none of them keeps its default while the entity
                            // stands still.
                            entity.method_36456(player.method_36454());
                            entity.method_5847(player.method_36454());
                            entity.method_5636(player.method_36454());
                        }
                        world.method_8649(entity);

                        source.method_9226(() -> class_2561.method_43470("Spawned Withered Mutant (no AI)"), false);
                        return 1;
                    })
                )

                // /mutant anim <name>  — strings instead of indices
                .then(class_2170.method_9247("anim")
                    .then(class_2170.method_9244("animation", StringArgumentType.word())
                        .suggests(MUTANT_ANIM_SUGGESTIONS)
                        .executes(context -> {
                            // The word is resolved before the player check. An unknown name
                            // becomes index 0 ("move") instead of being rejected, and the reply
                            // then shows the typed name beside the index used, e.g. "Playing: spin
                            // (0)".
                            String animName = StringArgumentType.getString(context, "animation");
                            int index = getAnimIndex(animName, MUTANT_ANIMS);
                            class_2168 source = context.getSource();
                            class_3218 world = source.method_9225();
                            class_3222 player = source.method_44023();
                            // Anim, animstop and attack build their search area from the player's
                            // method_5829 box, so without a player they send a message and return
                            // 0 before any query.
                            if (player == null) {
                                source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                                return 0;
                            }

                            // Every Withered Mutant the query returns for the player's box widened
                            // by 20.0 gets the index, because the predicate accepts all of them.
                            // If none are near, the command still replies and returns 1.
                            world.method_18023(
                                    ModEntities.WITHERED_MUTANT,
                                    player.method_5829().method_1014(20.0),
                                    e -> true
                            ).forEach(entity -> entity.setDebugAnimation(index));

                            source.method_9226(() -> class_2561.method_43470("Playing: " + animName + " (" + index + ")"), false);
                            return 1;
                        })
                    )
                )

                .then(class_2170.method_9247("animstop")
                    .executes(context -> {
                        // Stops the debug animation on every nearby mutant with the same 20.0 area
                        // as anim.
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_3222 player = source.method_44023();
                        if (player == null) {
                            source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                            return 0;
                        }

                        world.method_18023(
                                ModEntities.WITHERED_MUTANT,
                                player.method_5829().method_1014(20.0),
                                e -> true
                        ).forEach(entity -> entity.setDebugAnimation(-1));

                        source.method_9226(() -> class_2561.method_43470("Stopped debug animations"), false);
                        return 1;
                    })
                )

                .then(class_2170.method_9247("attack")
                    .executes(context -> {
                        // Calls startAttackAnimation instead of passing a debug index. The player
                        // check and search area are the same as in anim.
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_3222 player = source.method_44023();
                        if (player == null) {
                            source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                            return 0;
                        }

                        world.method_18023(
                                ModEntities.WITHERED_MUTANT,
                                player.method_5829().method_1014(20.0),
                                e -> true
                        ).forEach(entity -> entity.startAttackAnimation());

                        source.method_9226(() -> class_2561.method_43470("Triggered attack"), false);
                        return 1;
                    })
                )
        );

        // ── /lurker ───────────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("lurker")
                .requires(source -> source.method_9259(2))

                // /lurker spawn
                .then(class_2170.method_9247("spawn")
                    .executes(context -> {
                        // Same steps as the mutant spawn, using the THE_LURKER type. It needs no
                        // player and always returns 1.
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_243 pos = source.method_9222();

                        TheLurkerEntity entity =
                                new TheLurkerEntity(ModEntities.THE_LURKER, world);
                        entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                        world.method_8649(entity);

                        source.method_9226(() -> class_2561.method_43470("Spawned The Lurker"), false);
                        return 1;
                    })
                )

                // /lurker spawnnoai — spawn without AI, facing the same way as the player
                .then(class_2170.method_9247("spawnnoai")
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_243 pos = source.method_9222();
                        class_3222 player = source.method_44023();

                        TheLurkerEntity entity =
                                new TheLurkerEntity(ModEntities.THE_LURKER, world);
                        entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                        // AI is switched off before the yaw copy and before the entity is added to
                        // the world.
                        entity.method_5977(true);

                        // Copy the player's yaw onto the entity
                        if (player != null) {
                            entity.method_36456(player.method_36454());
                            entity.method_5847(player.method_36454());
                            entity.method_5636(player.method_36454());
                        }

                        world.method_8649(entity);


                        source.method_9226(() -> class_2561.method_43470("Spawned The Lurker (no AI)"), false);
                        return 1;
                    })
                )


                // /lurker anim <name>  — strings instead of indices
                .then(class_2170.method_9247("anim")
                    .then(class_2170.method_9244("animation", StringArgumentType.word())
                        .suggests(LURKER_ANIM_SUGGESTIONS)
                        .executes(context -> {
                            String animName = StringArgumentType.getString(context, "animation");
                            // Resolved against LURKER_ANIMS, so "walk" yields 1 here while it
                            // yields 7 for the mutant. Unknown words give 0 ("idle").
                            int index = getAnimIndex(animName, LURKER_ANIMS);
                            class_2168 source = context.getSource();
                            class_3218 world = source.method_9225();
                            class_3222 player = source.method_44023();
                            if (player == null) {
                                source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                                return 0;
                            }

                            // Uses the same 20.0 widening as the mutant commands, and every lurker
                            // found gets the index.
                            world.method_18023(
                                    ModEntities.THE_LURKER,
                                    player.method_5829().method_1014(20.0),
                                    e -> true
                            ).forEach(entity -> entity.setDebugAnimation(index));

                            source.method_9226(() -> class_2561.method_43470("Playing: " + animName + " (" + index + ")"), false);
                            return 1;
                        })
                    )
                )

                // /lurker animstop
                .then(class_2170.method_9247("animstop")
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_3222 player = source.method_44023();
                        if (player == null) {
                            source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                            return 0;
                        }

                        // Sends -1 to each nearby lurker, the same stop value the mutant tree
                        // uses.
                        world.method_18023(
                                ModEntities.THE_LURKER,
                                player.method_5829().method_1014(20.0),
                                e -> true
                        ).forEach(entity -> entity.setDebugAnimation(-1));

                        source.method_9226(() -> class_2561.method_43470("Stopped debug animations"), false);
                        return 1;
                    })
                )

                // /lurker gameover — trigger on the first lurker found nearby
                .then(class_2170.method_9247("gameover")
                    .executes(context -> {
                        // Game over searches a larger area than the other lurker commands and acts
                        // on at most one entity.
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        class_3222 player = source.method_44023();

                        // Like anim, animstop and attack, it checks for a non-player source before
                        // using the player.
                        if (player == null) {
                            source.method_9226(() -> class_2561.method_43470("Must be run by a player"), false);
                            return 0;
                        }

                        // Trigger game over on the player from the first lurker in range
                        for (TheLurkerEntity entity : world.method_18023(
                                ModEntities.THE_LURKER,
                            player.method_5829().method_1014(100.0),
                                e -> true
                        )) {
                            entity.triggerGameOver(player);
                            source.method_9226(() -> class_2561.method_43470("Triggered GAME OVER on nearby Lurker"), false);
                            return 1;
                        }

                        // Reached only when the query yields no lurker; returning 0 reports the
                        // command as failed.
                        source.method_9226(() -> class_2561.method_43470("No Lurker found nearby"), false);
                        return 0;
                    })
                )
        );
    }

    // ── Suggestion providers (tab-complete the strings) ──────────────────────────

    private static final SuggestionProvider<class_2168>
            MUTANT_ANIM_SUGGESTIONS = (ctx, builder) ->
                    class_2172.method_9253(MUTANT_ANIMS, builder);

    /**
     * Both providers ignore the context and hand the whole array with the builder to method_9253.
     * The offered names are therefore exactly the ones getAnimIndex matches first.
     */
    private static final SuggestionProvider<class_2168>
            LURKER_ANIM_SUGGESTIONS = (ctx, builder) ->
                    class_2172.method_9253(LURKER_ANIMS, builder);

    // ── Helper ───────────────────────────────────────────────────────────────────

    /** Converts an animation name to its index in the given array, defaulting to 0. */
    private static int getAnimIndex(String name, String[] animNames) {
        // Names are matched first and case-insensitively, so "ATTACK" returns 2 for MUTANT_ANIMS
        // before any number parsing is tried.
        for (int i = 0; i < animNames.length; i++) {
            if (animNames[i].equalsIgnoreCase(name)) return i;
        }
        // Input that matches no name falls through to parseInt. Digits are returned as typed,
        // whatever the array length: "5" gives 5 and "-1" gives -1.
        try {
            // Also accept raw integers as a fallback
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            // Anything that is neither a listed name nor an integer maps to 0, so a typo plays the
            // first animation in the array instead of failing.
            return 0;
        }
    }
}
