/*
 * Shared base for the test classes. Its static block loads the common and client halves of the mod
 * once, before any subclass test runs. Its helpers build small grass or stone worlds, place
 * players and slimes, advance time, equip armor and look up asset files. The tests depend on the
 * fixed geometry here: the floor surface at y = 65, the 121-block square, and the search box used
 * by all().
 */
package com.solmetor;

import com.solmetor.client.SolmeTorClient;
import com.solmetor.entity.GreenSlime;
import com.solmetor.registry.ModEntities;
import com.solmetor.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once per test run, as the game loads it on a client, and builds small worlds.
 */
abstract class ModTest {
    static {
        // This runs when ModTest is initialised, which every subclass triggers first, so the
        // registries are filled before any test calls get() on a holder.
        ModLoader.load(Dist.CLIENT, SolmeTor.class, SolmeTorClient.class);
    }

    // A floor at y = 64, 60 blocks each way; its surface is y = 65.
    static <L extends Level> L floor(L level, Block block) {
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                // The square is 121 by 121, or 14641 blocks, set one at a time. The slime
                // distances of up to 48 + 4.3 from the origin that SlimeTest allows fit inside it.
                level.setBlockAndUpdate(new BlockPos(x, 64, z), block.defaultBlockState());
            }
        }
        return level;
    }

    static ServerLevel overworld() {
        return floor(new ServerLevel(Level.OVERWORLD), Blocks.GRASS_BLOCK);
    }

    static void stone(Level level, int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        // Adding the player makes it one of the level's entities, so queries, targeting and ticks
        // can reach it.
        level.addFreshEntity(player);
        return player;
    }

    // The four that spawn naturally first.
    static List<EntityType<? extends GreenSlime>> slimes() {
        // The list's positions serve as indexes. The census, spawn egg and stat tests pair
        // position i with count i, egg i and stats i.
        return List.of(ModEntities.GREEN_SLIME.get(), ModEntities.BLUE_SLIME.get(), ModEntities.PURPLE_SLIME.get(),
                ModEntities.STORM_SLIME.get(), ModEntities.MINI_BLUE_SLIME.get(), ModEntities.MINI_PURPLE_SLIME.get());
    }

    static <T extends GreenSlime> T spawn(ServerLevel level, EntityType<T> type, int x, int y, int z) {
        // y is the block the slime occupies, so 65 stands it on the floor's surface.
        return type.spawn(level, new BlockPos(x, y, z), MobSpawnType.SPAWN_EGG);
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        // The box spans x and z from -99 to 99 and y from 0 to 99, which covers the whole floor
        // and anything above it up to y = 99.
        return level.getEntitiesOfClass(type, new AABB(-99, 0, -99, 99, 99, 99));
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The supplier answers true, so each tick is told it has time left.
            level.tick(() -> true);
        }
    }

    static List<ArmorItem> armor() {
        return List.of(ModItems.SLIME_HELMET, ModItems.SLIME_CHESTPLATE, ModItems.SLIME_LEGGINGS, ModItems.SLIME_BOOTS).stream()
                .map(holder -> (ArmorItem) holder.get()).toList();
    }

    static void wear(LivingEntity entity, int pieces) {
        // limit(pieces) takes pieces in helmet, chestplate, leggings, boots order. A value of 3
        // leaves the boots slot empty, and 4 equips the full set.
        armor().stream().limit(pieces).forEach(piece -> entity.setItemSlot(piece.getType().getSlot(), new ItemStack(piece)));
    }

    static boolean resourceExists(String path) {
        // Looks the path up on the test classpath under /assets/solmetor/, where null means there
        // is no such file.
        return ModTest.class.getResource("/assets/solmetor/" + path) != null;
    }
}
