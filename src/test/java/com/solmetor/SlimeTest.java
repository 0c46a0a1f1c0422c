/*
 * Tests the slimes on flat grass worlds. It covers which type the spawner brings by time and
 * weather, the natural spawn rules, spawn eggs, stats and experience, melee targeting, the purple
 * and storm slimes' summons, the storm slime's spitting and teleport, and the slime ball
 * projectile. The helpers count slimes by exact type, run a 10000-tick session around a creative
 * player, and build a pillar that keeps a target in sight but out of reach. One more helper
 * records each spit volley by the tick it appeared.
 */
package com.solmetor;

import static org.junit.jupiter.api.Assertions.*;

import com.solmetor.entity.*;
import com.solmetor.registry.*;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class SlimeTest extends ModTest {
    private static List<Long> census(ServerLevel level) {
        // all() also returns every subclass of GreenSlime, so the filter compares the exact entity
        // type. The counts follow slimes() order.
        return slimes().stream().map(type -> all(level, GreenSlime.class).stream().filter(s -> s.getType() == type).count()).toList();
    }

    // A creative player, whom slimes leave alone, at the origin for 10000 ticks.
    private static ServerLevel run(ServerLevel level, long dayTime, boolean thunder, Consumer<ServerPlayer> setUp) {
        ServerPlayer player = player(level, 0.5, 65, 0.5);
        player.setGameMode(GameType.CREATIVE);
        setUp.accept(player);
        level.setDayTime(dayTime);
        // One flag sets both rain and thunder, held for the 10000 ticks of the run. Clear time 0
        // leaves nothing else scheduled.
        level.setWeatherParameters(0, 10000, thunder, thunder);
        tick(level, 10000);
        return level;
    }

    // On a 2-block pillar, facing away from the origin: in sight but out of melee reach.
    private static ServerPlayer onPillar(ServerLevel level) {
        // The pillar stands on the floor at x = 10, which puts the player's feet at y = 67, two
        // blocks above slimes on the grass.
        stone(level, 10, 65, 0);
        stone(level, 10, 66, 0);
        ServerPlayer player = player(level, 10.5, 67, 0.5);
        // Yaw -90 faces +x, so behind the player lies toward -x. The teleport check expects x =
        // 10.5 - 2.5 = 8.0.
        player.setYRot(-90);
        return player;
    }

    // Stuck in a hole at the origin, so it keeps its distance.
    private static StormSlime stormInHole(ServerLevel level, float health) {
        ServerPlayer player = onPillar(level);
        player.setGameMode(GameType.CREATIVE);
        // Removing the grass at the origin and placing stone one block lower makes a one-block
        // hole at y = 64, which the slime is spawned into.
        level.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.AIR.defaultBlockState());
        stone(level, 0, 63, 0);
        StormSlime storm = spawn(level, ModEntities.STORM_SLIME.get(), 0, 64, 0);
        // The target is set directly instead of being left to the target goals.
        storm.setTarget(player);
        // The callers use 160, 70 and 39. The thresholds the later test expects are 80 for faster
        // spits and 40 for three-ball volleys.
        storm.setHealth(health);
        return storm;
    }

    // Each tick at which the storm slime spat, with its number of balls.
    private static List<List<Integer>> volleys(ServerLevel level, int ticks) {
        // seen::add returns false for balls already recorded, so each ball counts once, in the
        // tick it first appears.
        Set<SlimeBallProjectile> seen = new HashSet<>();
        List<Item> balls = List.of(ModItems.GREEN_SLIME_BALL.get(), ModItems.BLUE_SLIME_BALL.get(), ModItems.PURPLE_SLIME_BALL.get());
        List<List<Integer>> volleys = new ArrayList<>();
        for (int tick = 1; tick <= ticks; tick++) {
            tick(level, 1);
            List<SlimeBallProjectile> fresh = all(level, SlimeBallProjectile.class).stream().filter(seen::add).toList();
            // Every new ball must carry the green, blue or purple ball item.
            fresh.forEach(ball -> assertTrue(balls.contains(ball.getItem().getItem())));
            if (!fresh.isEmpty()) {
                // Each entry is a tick and a ball count, for example [40, 1] for one ball on tick
                // 40.
                volleys.add(List.of(tick, fresh.size()));
            }
        }
        return volleys;
    }

    @Test
    void spawnerBringsGreenAndBlueByDayPurpleAtNightAndStormInThunder() {
        ServerLevel day = run(overworld(), 1000, false, p -> { });
        // The order is green, blue, purple, storm, mini blue, mini purple, so by day three green
        // slimes and one blue appear.
        assertEquals(List.of(3L, 1L, 0L, 0L, 0L, 0L), census(day));
        for (GreenSlime slime : all(day, GreenSlime.class)) {
            double distance = Math.sqrt(slime.getX() * slime.getX() + slime.getZ() * slime.getZ());
            // Horizontal distance from the origin must fall between 20 and 48 blocks, with 4.3
            // blocks allowed either way.
            assertTrue(distance > 20 - 4.3 && distance < 48 + 4.3, "distance " + distance);
        }
        // At day time 13000 only one purple slime appears.
        assertEquals(List.of(0L, 0L, 1L, 0L, 0L, 0L), census(run(overworld(), 13000, false, p -> { })));
        // Index 3 is the storm slime, and a thundering day brings exactly one.
        assertEquals(1L, census(run(overworld(), 1000, true, p -> { })).get(3));
    }

    @Test
    void spawnerStaysIdleWithoutMobSpawningOutsideTheOverworldAndBesideSpectators() {
        ServerLevel noRule = overworld();
        noRule.getGameRules().getRule(GameRules.RULE_DOMOBSPAWNING).set(false, null);
        assertTrue(all(run(noRule, 1000, false, p -> { }), GreenSlime.class).isEmpty());
        assertTrue(all(run(floor(new ServerLevel(Level.NETHER), Blocks.GRASS_BLOCK), 1000, false, p -> { }), GreenSlime.class).isEmpty());
        assertTrue(all(run(overworld(), 1000, false, p -> p.setGameMode(GameType.SPECTATOR)), GreenSlime.class).isEmpty());
    }

    @Test
    void spawnPlacementsAnswerByTheirRules() {
        ServerLevel level = overworld();
        stone(level, 10, 64, 10);
        String answers = "";
        for (int phase = 0; phase < 4; phase++) { // day, night, thunder, thunder under a roof
            // Every phase after the first uses 18000, so phases 1 to 3 are all at night.
            level.setDayTime(phase == 0 ? 1000 : 18000);
            level.setWeatherParameters(0, 1000, phase > 1, phase > 1);
            if (phase == 3) {
                // One stone block at y = 80 roofs the tested position at the origin.
                stone(level, 0, 80, 0);
            }
            for (EntityType<?> type : slimes().subList(0, 4)) {
                // Each phase appends four digits, one per naturally spawning type.
                answers += SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 65, 0), level.random) ? 1 : 0;
                // The stone placed at (10, 64, 10) replaced the grass there, so every type is
                // refused on it in every phase.
                assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(10, 65, 10), level.random));
            }
        }
        assertEquals("1100" + "1110" + "1111" + "1110", answers); // green, blue, purple, storm
    }

    @Test
    void spawnEggsSpawnTheirSlimeOnTheClickedBlock() {
        ServerLevel level = overworld();
        ServerPlayer player = player(level, 0.5, 65, 0.5);
        List<Item> eggs = List.of(ModItems.GREEN_SLIME_SPAWN_EGG.get(), ModItems.BLUE_SLIME_SPAWN_EGG.get(),
                ModItems.PURPLE_SLIME_SPAWN_EGG.get(), ModItems.STORM_SLIME_SPAWN_EGG.get());
        for (int i = 0; i < 4; i++) {
            // Eggs are used on floor blocks 5 apart along x. The slime is then looked for in the
            // block above, at y = 65.
            BlockPos clicked = new BlockPos(5 * i, 64, 5);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(eggs.get(i)));
            eggs.get(i).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, clicked, false)));
            List<GreenSlime> spawned = level.getEntitiesOfClass(GreenSlime.class, new AABB(clicked.above()));
            // Egg i must produce slimes().get(i), so the egg list follows that order.
            assertTrue(spawned.size() == 1 && spawned.get(0).getType() == slimes().get(i));
        }
    }

    @Test
    void slimesSpawnWithTheirRegisteredStatsAndXp() {
        ServerLevel level = overworld();
        List<AttributeSupplier> stats = List.of(GreenSlime.createAttributes().build(), BlueSlime.createBlueAttributes().build(),
                PurpleSlime.createPurpleAttributes().build(), StormSlime.createStormAttributes().build(),
                MiniBlueSlime.createMiniAttributes().build(), MiniPurpleSlime.createMiniAttributes().build());
        // Only purple, worth 15, and storm, worth 30, give experience.
        List<Integer> xp = List.of(0, 0, 15, 30, 0, 0);
        for (int i = 0; i < 6; i++) {
            GreenSlime slime = spawn(level, slimes().get(i), 3 * i, 65, 0);
            assertEquals(stats.get(i).getValue(Attributes.MAX_HEALTH), slime.getHealth());
            assertEquals(stats.get(i).getValue(Attributes.ATTACK_DAMAGE), slime.getAttributeValue(Attributes.ATTACK_DAMAGE));
            // The null is passed as the killer.
            assertEquals(xp.get(i), slime.getExperienceReward(level, null));
        }
    }

    @Test
    void slimesTargetTheNearestPlayerAndHitItInMelee() {
        ServerLevel level = overworld();
        // The slime stands 4 blocks from the near player and 10 from the far one.
        ServerPlayer near = player(level, 4.5, 65, 0.5), far = player(level, -9.5, 65, 0.5);
        GreenSlime slime = spawn(level, ModEntities.GREEN_SLIME.get(), 0, 65, 0);
        tick(level, 1);
        assertSame(near, slime.getTarget());
        // Stops on the first tick the near player is hurt, capped at 200 ticks, so exactly one hit
        // is measured.
        for (int i = 0; i < 200 && near.getHealth() == 20; i++) {
            tick(level, 1);
        }
        assertEquals(List.of(16F, 20F), List.of(near.getHealth(), far.getHealth())); // one hit of the green slime's 4
    }

    @Test
    void purpleSummonsFourMinisAtItsTargetEvery300TicksUnlessMoreThanFourAreNear() {
        ServerLevel level = overworld();
        ServerPlayer player = onPillar(level);
        spawn(level, ModEntities.PURPLE_SLIME.get(), 0, 65, 0);
        List<Integer> counts = new ArrayList<>();
        // Counts are taken after 99, 100, 399 and 400 ticks in total.
        for (int ticks : new int[] {99, 1, 299, 1}) {
            tick(level, ticks);
            counts.add(all(level, MiniBlueSlime.class).size());
        }
        assertEquals(List.of(0, 4, 4, 8), counts); // four minis near do not hold back the second summon
        all(level, MiniBlueSlime.class).forEach(mini -> assertSame(player, mini.getTarget()));

        ServerLevel crowded = overworld();
        onPillar(crowded);
        for (int i = 0; i < 5; i++) {
            // Five minis are lined up 30 blocks west at z 0, 3, 6, 9 and 12. The count staying at
            // five shows that more than four minis near block the summon.
            spawn(crowded, ModEntities.MINI_BLUE_SLIME.get(), -30, 65, 3 * i);
        }
        spawn(crowded, ModEntities.PURPLE_SLIME.get(), 0, 65, 0);
        tick(crowded, 120);
        assertEquals(5, all(crowded, MiniBlueSlime.class).size());
    }

    @Test
    void stormSpitsSummonsTwoOfEachMiniAndTeleportsBehindItsTarget() {
        ServerLevel level = overworld();
        StormSlime storm = stormInHole(level, 160);
        assertEquals(List.of(List.of(40, 1)), volleys(level, 89)); // ready at 40, then 50 to 79 ticks apart
        tick(level, 31);
        // After 89 + 31 = 120 ticks, two of each mini kind have been summoned.
        assertEquals(List.of(2, 2), List.of(all(level, MiniBlueSlime.class).size(), all(level, MiniPurpleSlime.class).size()));
        // Ticks until the slime's x passes 2, which means it has left the hole, capped at 2000
        // ticks.
        for (int i = 0; i < 2000 && storm.getX() < 2; i++) {
            tick(level, 1);
        }
        // 2.5 blocks behind the player at x = 10.5, on the grass beside the pillar
        assertTrue(storm.position().distanceToSqr(new Vec3(8.0, 65.0, 0.5)) < 1.0E-9);
    }

    @Test
    void stormSpitsFasterBelowHalfHealthThreeAtATimeBelowAQuarterAndRetriesRefusedSummons() {
        // 70 is below half of 160, and 39 is also below a quarter, which the expected volley size
        // checks with health < 40.
        for (float health : new float[] {70, 39}) {
            ServerLevel level = overworld();
            stormInHole(level, health);
            List<List<Integer>> volleys = volleys(level, 70);
            assertEquals(List.of(40, health < 40 ? 3 : 1), volleys.get(0));
            // The second volley falls 15 to 29 ticks after the first, sooner than the 50 to 79 gap
            // at full health.
            assertTrue(volleys.get(1).get(0) >= 40 + 15 && volleys.get(1).get(0) < 40 + 30);
        }
        ServerLevel crowded = overworld();
        stormInHole(crowded, 160);
        for (int i = 0; i < 4; i++) {
            spawn(crowded, ModEntities.MINI_BLUE_SLIME.get(), -30, 65, 3 * i);
            spawn(crowded, ModEntities.MINI_PURPLE_SLIME.get(), -33, 65, 3 * i);
        }
        all(crowded, MiniPurpleSlime.class).get(0).discard(); // 4 blue and 3 purple: 7 near
        // At tick 120 the summon is refused, with seven minis near.
        tick(crowded, 120);
        // Removing one blue leaves six near, so the next attempt is not held back.
        all(crowded, MiniBlueSlime.class).get(0).discard();
        tick(crowded, 59);
        // At tick 179 there are still six minis plus the storm slime.
        assertEquals(6 + 1, all(crowded, GreenSlime.class).size());
        tick(crowded, 1);
        // At tick 180, 60 ticks after the refusal, four minis appear: ten minis plus the storm
        // slime.
        assertEquals(10 + 1, all(crowded, GreenSlime.class).size());
    }

    @Test
    void slimeBallShowsItsItemHurtsWhatItHitsAndBreaks() {
        ServerLevel level = overworld();
        ServerPlayer shooter = player(level, 0.5, 65, 0.5);
        shooter.setGameMode(GameType.CREATIVE);
        GreenSlime target = spawn(level, ModEntities.GREEN_SLIME.get(), 0, 65, 6);
        // Both balls start at the shooter's position. miss is then moved to (-10, 70, 0) and fired
        // straight down.
        SlimeBallProjectile ball = new SlimeBallProjectile(level, shooter), miss = new SlimeBallProjectile(level, shooter);
        ball.setItem(new ItemStack(ModItems.BLUE_SLIME_BALL.get()));
        assertSame(ModItems.BLUE_SLIME_BALL.get(), ball.getItem().getItem());
        // Heads toward +z and slightly downward, at the slime 6 blocks away.
        ball.shoot(0, -0.1, 1, 1.5F, 0);
        miss.setPos(-10, 70, 0);
        miss.shoot(0, -1, 0, 1.0F, 0);
        level.addFreshEntity(ball);
        level.addFreshEntity(miss);
        tick(level, 10);
        // One ball ends by an entity hit, the other by reaching the floor.
        assertTrue(ball.isRemoved() && miss.isRemoved());
        // 16 - 4 = 12 left for the green slime.
        assertEquals(16 - SlimeBallProjectile.DAMAGE, target.getHealth());
    }
}
