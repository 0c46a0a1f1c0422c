/*
 * Runs a spawn pass for the full-size slimes around each player. Every 100 ticks in the Overworld,
 * onLevelTick picks the types that suit the time and weather and calls trySpawn once per type for
 * each non-spectator player. trySpawn rolls the type's Rule chance and checks a per-type cap near
 * the player. It then looks for a valid surface spot in a ring through randomSurface and isValid,
 * and spawns a small group there.
 */
package com.solmetor.registry;

import com.solmetor.entity.GreenSlime;
import com.solmetor.entity.PurpleSlime;
import com.solmetor.entity.StormSlime;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public final class SlimeSpawner {
    private SlimeSpawner() {
    }

    private static final int INTERVAL_TICKS = 100;
    /**
     * inflate adds 64 blocks on every side of the player's box, so the cap counts slimes in a box
     * about 129 blocks wide.
     */
    private static final double COUNT_RADIUS = 64.0D;
    private static final int MIN_DIST = 20;
    private static final int MAX_DIST = 48;
    private static final int TRIES = 10;

    /**
     * Each Rule holds a chance per pass, a cap near one player and group size bounds. Green, for
     * example, spawns on a 12% roll, stops at 3 nearby, and comes in groups of 1 or 2.
     */
    private static final Rule GREEN = new Rule(0.12D, 3, 1, 2);
    private static final Rule BLUE = new Rule(0.07D, 1, 1, 1);
    private static final Rule PURPLE = new Rule(0.05D, 1, 1, 1);
    private static final Rule STORM = new Rule(0.05D, 1, 1, 1);

    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)
                || level.dimension() != Level.OVERWORLD
                || level.getGameTime() % INTERVAL_TICKS != 0L
                || !level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
            return;
        }

        // A thunderstorm blocks green and blue but not purple, so a stormy night can attempt both
        // purple and storm slimes.
        boolean day = level.isDay();
        boolean night = level.isNight();
        boolean storm = level.isThundering();
        // Each player runs its own attempts, so two players close together check the same slimes
        // against the cap and can both add to them.
        for (ServerPlayer player : level.players()) {
            if (player.isSpectator()) {
                continue;
            }

            if (day && !storm) {
                trySpawn(level, player, ModEntities.GREEN_SLIME::get, GREEN, GreenSlime::checkGrassSpawnRules);
                trySpawn(level, player, ModEntities.BLUE_SLIME::get, BLUE, GreenSlime::checkGrassSpawnRules);
            }
            if (night) {
                trySpawn(level, player, ModEntities.PURPLE_SLIME::get, PURPLE, PurpleSlime::checkPurpleSpawnRules);
            }
            if (storm) {
                trySpawn(level, player, ModEntities.STORM_SLIME::get, STORM, StormSlime::checkStormSpawnRules);
            }
        }
    }

    private static <T extends GreenSlime> void trySpawn(ServerLevel level, ServerPlayer player, Supplier<EntityType<T>> type,
                                                        Rule rule, SpawnCheck<T> check) {
        RandomSource random = level.getRandom();
        if (random.nextDouble() >= rule.chance()) {
            return;
        }

        EntityType<T> entityType = type.get();
        // Every type passed here is a GreenSlime subclass, so the query returns all of them and
        // the filter keeps only exact matches of this type.
        int existing = (int) level.getEntitiesOfClass(
                GreenSlime.class,
                player.getBoundingBox().inflate(COUNT_RADIUS)
        ).stream().filter(slime -> slime.getType() == entityType).count();
        if (existing >= rule.cap()) {
            return;
        }

        BlockPos center = null;
        for (int i = 0; i < TRIES && center == null; i++) {
            BlockPos candidate = randomSurface(level, player, random);
            if (isValid(level, entityType, check, candidate, random)) {
                center = candidate;
            }
        }
        if (center == null) {
            return;
        }

        // Extra group members land within 3 blocks of the first one
        int count = rule.minGroup() + random.nextInt(rule.maxGroup() - rule.minGroup() + 1);
        // The cap counts slimes already present plus those placed in this group. With 2 existing
        // and a cap of 3, only the first member spawns. A member that fails validation still uses
        // up its index.
        for (int i = 0; i < count && existing + i < rule.cap(); i++) {
            BlockPos spawn = center;
            if (i > 0) {
                spawn = surface(level, center.getX() + random.nextInt(7) - 3, center.getZ() + random.nextInt(7) - 3);
                if (!isValid(level, entityType, check, spawn, random)) {
                    continue;
                }
            }

            entityType.spawn(level, spawn, MobSpawnType.NATURAL);
        }
    }

    private static BlockPos randomSurface(ServerLevel level, ServerPlayer player, RandomSource random) {
        double angle = random.nextDouble() * Math.PI * 2.0D;
        // Distance is uniform in [20, 48) blocks, so no spot is closer than 20 blocks to the
        // player.
        double distance = MIN_DIST + random.nextDouble() * (MAX_DIST - MIN_DIST);
        return surface(level,
                (int) Math.floor(player.getX() + Math.cos(angle) * distance),
                (int) Math.floor(player.getZ() + Math.sin(angle) * distance));
    }

    private static BlockPos surface(ServerLevel level, int x, int z) {
        // The heightmap lookup ignores the given Y and returns the position just above the highest
        // motion-blocking block other than leaves.
        return level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
    }

    private static <T extends GreenSlime> boolean isValid(ServerLevel level, EntityType<T> type, SpawnCheck<T> check,
                                                          BlockPos pos, RandomSource random) {
        // Entity ticking is tested first, so the predicate and collision check run only where
        // entities tick. The collision box is centred on the block at +0.5.
        return level.isPositionEntityTicking(pos)
                && check.test(type, level, MobSpawnType.NATURAL, pos, random)
                && level.noCollision(type.getSpawnAABB(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D));
    }

    @FunctionalInterface
    private interface SpawnCheck<T extends GreenSlime> {
        boolean test(EntityType<T> type, ServerLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    private record Rule(double chance, int cap, int minGroup, int maxGroup) {
    }
}
