package com.solmetor;

import com.solmetor.client.SolmeTorClient;
import com.solmetor.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once per test run, as the game loads it on a client, and builds small worlds.
 */
abstract class ModTest {
    static {
        ModLoader.load(Dist.CLIENT, SolmeTor.class, SolmeTorClient.class);
    }

    /** Floor of the given block at y = 64, 60 blocks each way from the origin; its surface is y = 65. */
    static <L extends Level> L floor(L level, Block block) {
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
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
        level.addFreshEntity(player);
        return player;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick(() -> true);
        }
    }

    static List<ArmorItem> armor() {
        return List.of(ModItems.SLIME_HELMET, ModItems.SLIME_CHESTPLATE, ModItems.SLIME_LEGGINGS, ModItems.SLIME_BOOTS).stream()
                .map(holder -> (ArmorItem) holder.get()).toList();
    }

    /** Puts on the first pieces of the set, from the helmet down. */
    static void wear(LivingEntity entity, int pieces) {
        armor().stream().limit(pieces).forEach(piece -> entity.setItemSlot(piece.getType().getSlot(), new ItemStack(piece)));
    }

    static boolean resourceExists(String path) {
        return ModTest.class.getResource("/assets/solmetor/" + path) != null;
    }
}
