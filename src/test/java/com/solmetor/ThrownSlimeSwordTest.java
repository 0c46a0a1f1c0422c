/*
 * Exercises the thrown slime sword: toss enchants a sword, puts it in the main hand, sets yaw and
 * pitch, calls the item's use and returns the first ThrownSlimeSword the level lists. Tests tick
 * the level and check hit damage, knockback, wear and drops, creative throws, floor and wall
 * bounces, Loyalty returns, and flight state kept across a save and a reload.
 */
package com.solmetor;

import static org.junit.jupiter.api.Assertions.*;

import com.solmetor.entity.*;
import com.solmetor.registry.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class ThrownSlimeSwordTest extends ModTest {
    /**
     * By Entity.getLookAngle, yaw 0 faces +z and a positive pitch looks down: yaw 0 with pitch 10
     * gives about (0, -0.17, 0.98). get(0) assumes no other sword is listed in the level.
     */
    private static ThrownSlimeSword toss(ServerPlayer player, float yRot, float xRot, int sharpness, int loyalty) {
        ItemStack sword = new ItemStack(ModItems.SLIME_SWORD.get());
        var enchantments = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        sword.enchant(enchantments.getOrThrow(Enchantments.SHARPNESS), sharpness);
        sword.enchant(enchantments.getOrThrow(Enchantments.LOYALTY), loyalty);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        player.setYRot(yRot);
        player.setXRot(xRot);
        sword.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        return all(player.level(), ThrownSlimeSword.class).get(0);
    }

    // A player at the origin with a green slime 5 blocks ahead.
    private static ServerPlayer facingSlime(ServerLevel level) {
        // The slime stands 4.5 blocks along +z from the player, the way yaw 0 faces.
        spawn(level, ModEntities.GREEN_SLIME.get(), 0, 65, 5);
        return player(level, 0.5, 65, 0.5);
    }

    // Ticks while the sword flies out; counts how often its motion along x (axis 0) or down (1) reversed.
    private static int bounces(ServerLevel level, ThrownSlimeSword sword, int axis) {
        int bounces = 0;
        while (sword.isAlive() && !sword.isReturning()) {
            // Axis 1 negates y so that falling counts as positive, the same sign test as for x.
            double before = axis == 0 ? sword.getDeltaMovement().x : -sword.getDeltaMovement().y;
            tick(level, 1);
            // Only a change from positive to negative counts, so a stop at zero is no bounce: x
            // 0.3 then -0.2 counts once, 0.3 then 0 does not.
            bounces += before > 0 && (axis == 0 ? sword.getDeltaMovement().x : -sword.getDeltaMovement().y) < 0 ? 1 : 0;
        }
        return bounces;
    }

    private static ThrownSlimeSword reload(ServerLevel level, ThrownSlimeSword sword) {
        CompoundTag tag = sword.saveWithoutId(new CompoundTag());
        // The original is discarded so that only the loaded copy goes on flying.
        sword.discard();
        ThrownSlimeSword loaded = new ThrownSlimeSword(ModEntities.SLIME_SWORD_PROJECTILE.get(), level);
        loaded.load(tag);
        level.addFreshEntity(loaded);
        return loaded;
    }

    @Test
    void thrownSwordHitsForSevenPlusSharpnessKnocksBackWearsAndDropsButNotFromCreative() {
        ServerLevel level = overworld();
        ServerPlayer player = facingSlime(level);
        GreenSlime slime = all(level, GreenSlime.class).get(0);
        ThrownSlimeSword sword = toss(player, 0, 10, 1, 0);
        assertTrue(player.getMainHandItem().isEmpty());
        // Up to 20 ticks, stopping on the first tick the slime's health leaves 16, its value
        // before the hit.
        for (int i = 0; i < 20 && slime.getHealth() == 16; i++) {
            tick(level, 1);
        }
        assertEquals(16 - 8, slime.getHealth()); // 7, plus 1 for Sharpness I
        assertTrue(slime.getDeltaMovement().z > 0.3 && sword.isRemoved(), "pushed along the throw");
        ItemStack dropped = all(level, ItemEntity.class).get(0).getItem();
        // Damage value 1 means the hit wore one point.
        assertTrue(dropped.is(ModItems.SLIME_SWORD.get()) && dropped.getDamageValue() == 1);

        player.setGameMode(GameType.CREATIVE);
        ThrownSlimeSword creative = toss(player, 0, 10, 0, 3);
        // A creative throw leaves a sword in the hand and marks the projectile fromCreative.
        assertTrue(creative.fromCreative && player.getMainHandItem().is(ModItems.SLIME_SWORD.get()));
        tick(level, 40);
        // Still only the first drop: the creative sword leaves no item and the sword in hand took
        // no wear.
        assertTrue(creative.isRemoved() && all(level, ItemEntity.class).size() == 1 && player.getMainHandItem().getDamageValue() == 0);
    }

    @Test
    void swordBouncesOnceOffTheFloorAndOnceOffAWallThenDrops() {
        ServerLevel floor = overworld();
        // Pitch 30 aims down at the floor: one downward reversal, then the sword drops as an item.
        assertEquals(1, bounces(floor, toss(player(floor, 0.5, 65, 0.5), 0, 30, 0, 0), 1));
        assertEquals(1, all(floor, ItemEntity.class).size());
        ServerLevel corridor = overworld();
        // Stone walls at x = 2 and x = -2, five blocks high, with a corridor between them along z.
        for (int z = -6; z <= 6; z++) {
            for (int y = 65; y <= 69; y++) {
                stone(corridor, 2, y, z);
                stone(corridor, -2, y, z);
            }
        }
        // At yaw -45 and pitch -10 the look is about (0.70, 0.17, 0.70), so the sword reaches the
        // x = 2 wall first, and the reversal there is the one bounce.
        assertEquals(1, bounces(corridor, toss(player(corridor, 0.5, 65, -3.5), -45, -10, 0, 0), 0));
        assertEquals(-0.8, all(corridor, ItemEntity.class).get(0).getX(), 1.0E-6); // stopped at the second wall
    }

    @Test
    void loyaltyBringsTheSwordBackIntoTheInventoryWhenTheHandIsFull() {
        ServerLevel level = overworld();
        ServerPlayer player = facingSlime(level);
        toss(player, 0, 10, 0, 3);
        // Filling the main hand after the throw leaves the returning sword no empty hand to go to.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GREEN_SLIME_BALL.get()));
        tick(level, 40);
        assertTrue(all(level, ItemEntity.class).isEmpty() && all(level, ThrownSlimeSword.class).isEmpty());
        assertTrue(player.getInventory().items.get(1).is(ModItems.SLIME_SWORD.get()));
    }

    @Test
    void flightStateSurvivesSaveAndLoad() {
        ServerLevel level = overworld();
        ServerPlayer player = player(level, 0.5, 65, 0.5);
        ThrownSlimeSword sword = toss(player, 0, 30, 0, 2);
        // Ticks until the sword moves upward, which first happens when it rebounds off the floor.
        while (sword.getDeltaMovement().y <= 0) {
            tick(level, 1);
        }
        ThrownSlimeSword loaded = reload(level, sword); // just after its floor bounce
        assertEquals(2, loaded.getStack().getEnchantmentLevel(Enchantments.LOYALTY));
        assertEquals(0, bounces(level, loaded, 1)); // the next floor hit stops it
        // Reloaded again mid-return, to check that the returning state is saved too.
        ThrownSlimeSword returning = reload(level, loaded);
        assertTrue(returning.isReturning());
        // Distance to the eyes before and after one tick; their difference is the return speed.
        double before = Math.sqrt(returning.position().distanceToSqr(player.getEyePosition()));
        tick(level, 1);
        // Loyalty II returns at 0.6 + 2 x 0.25 = 1.1 blocks a tick
        assertEquals(1.1, before - Math.sqrt(returning.position().distanceToSqr(player.getEyePosition())), 1.0E-6);
        tick(level, 40);
        assertTrue(player.getMainHandItem().is(ModItems.SLIME_SWORD.get())); // back in the empty hand
    }
}
