/*
 * Exercises the full slime armor set. On client levels it checks bouncing on hard landings and
 * sliding down a wall. On server levels it checks cancelled fall damage and arrows reflected back
 * to the shooter. Each scenario sets a four-piece wearer against a three-piece wearer, a short
 * drop or a sneaking player. This shows that every effect needs the whole set and the right
 * conditions.
 */
package com.solmetor;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SlimeArmorEventsTest extends ModTest {
    private static Player clientPlayer(ClientLevel level, double y, int pieces) {
        Player player = new Player(level);
        player.setPos(0.5, y, 0.5);
        level.addFreshEntity(player);
        wear(player, pieces);
        return player;
    }

    // Ticks past any rise, then until the player touches down; returns its vertical speed after that tick.
    private static double land(ClientLevel level, Player player) {
        // The do-while runs at least one tick even from rest, and it carries a player still rising
        // from a bounce over the top first.
        do {
            tick(level, 1);
        } while (player.getDeltaMovement().y > 0);
        // Stops on the tick the player touches the ground or starts moving upward. A bounce is
        // thus caught in the tick it begins, and its upward speed is returned.
        while (!player.onGround() && player.getDeltaMovement().y <= 0) {
            tick(level, 1);
        }
        return player.getDeltaMovement().y;
    }

    private static Arrow shoot(ServerPlayer shooter, double x, double z) {
        Arrow arrow = new Arrow(shooter.level(), shooter, ItemStack.EMPTY, null);
        arrow.setPos(x, 66, z);
        // Speed 2 along -z with zero inaccuracy sends the arrow straight down its x line toward
        // lower z.
        arrow.shoot(0, 0, -1, 2.0F, 0);
        shooter.level().addFreshEntity(arrow);
        return arrow;
    }

    @Test
    void fullSetCancelsFallDamageAndPartialSetDoesNot() {
        ServerLevel level = floor(new ServerLevel(Level.OVERWORLD), Blocks.STONE);
        ServerPlayer full = player(level, 0.5, 75, 0.5), partial = player(level, 5.5, 75, 0.5);
        wear(full, 4);
        wear(partial, 3);
        // Forty ticks let both players fall the ten blocks from y = 75 to the surface at 65.
        tick(level, 40);
        assertEquals(20, full.getHealth());
        assertEquals(13, partial.getHealth()); // a 10-block fall costs 7
    }

    @Test
    void fullSetBouncesOffHardLandingsOnceAndNotWhenSlowOrSneaking() {
        ClientLevel level = floor(new ClientLevel(), Blocks.STONE);
        // Starting at y = 81 gives a 16-block drop onto the surface at y = 65.
        Player player = clientPlayer(level, 81, 4);
        assertEquals(1.2, land(level, player), 0.05); // 0.3 x sqrt(about 16 blocks)
        // The rebound starts from the floor, so the player's feet are exactly at the surface
        // height.
        assertEquals(65, player.getY(), 1.0E-6);
        assertTrue(land(level, player) <= 0); // the landing after the rebound is absorbed
        // A 2-block drop reaches the floor too slowly to bounce.
        assertTrue(land(level, clientPlayer(level, 67, 4)) <= 0); // 2 blocks: slower than 0.55 per tick
        Player sneaking = clientPlayer(level, 81, 4);
        sneaking.setShiftKeyDown(true);
        assertTrue(land(level, sneaking) <= 0);
    }

    @Test
    void fullSetSlidesSlowlyDownAWallWhileAKeyPushesIntoIt() {
        ClientLevel level = floor(new ClientLevel(), Blocks.STONE);
        for (int y = 65; y < 100; y++) {
            stone(level, 1, y, 0);
        }
        Player player = clientPlayer(level, 90, 4);
        player.setYRot(-90); // facing the wall at +x
        // zza is forward input. Holding it while facing the wall counts as a key pushing into the
        // wall.
        player.zza = 1;
        // Ten ticks let the player fall against the wall before each tick is checked.
        tick(level, 10);
        for (int i = 0; i < 20; i++) {
            double y = player.getY();
            tick(level, 1);
            // Every tick must keep wall contact, lose at most 0.05 blocks of height and keep
            // fallDistance at most about 0.05. The small epsilons absorb floating-point rounding.
            assertTrue(player.horizontalCollision && y - player.getY() <= 0.05 + 1.0E-9 && player.fallDistance <= 0.05 + 1.0E-6);
        }
        player.zza = 0;
        tick(level, 5);
        assertTrue(player.getDeltaMovement().y < -0.1, "without a key the wearer falls");
    }

    @Test
    void fullSetReflectsArrowsToTheShooterAndLetsItsOwnArrowPass() {
        ServerLevel level = overworld();
        // The wearer stands at z 0.5 and the shooter 12 blocks away at z 12.5. The three-piece
        // wearer is 20 blocks to the side at x 20.5.
        ServerPlayer wearer = player(level, 0.5, 65, 0.5), shooter = player(level, 0.5, 65, 12.5), partial = player(level, 20.5, 65, 0.5);
        wear(wearer, 4);
        wear(partial, 3);
        Arrow arrow = shoot(shooter, 0.5, 12.5);
        // Stops once the reflection has made the wearer the arrow's owner, or after 20 ticks.
        for (int i = 0; i < 20 && arrow.getOwner() != wearer; i++) {
            tick(level, 1);
        }
        assertEquals(20, wearer.getHealth());
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.pickup);
        Vec3 motion = arrow.getDeltaMovement();
        assertTrue(motion.length() >= 1.08);
        // A dot product above 0.99 between unit vectors puts the new heading within about 8
        // degrees of the line to the shooter's eyes.
        assertTrue(motion.normalize().dot(shooter.getEyePosition().subtract(arrow.position()).normalize()) > 0.99);

        arrow.setDeltaMovement(motion.scale(-1)); // sent back at the wearer, it passes
        tick(level, 3);
        // A z below 0 means the arrow flew past the wearer at z 0.5 without harming it.
        assertTrue(wearer.getHealth() == 20 && arrow.getZ() < 0);

        // Starts at z 8.5 on the three-piece wearer's x line, 8 blocks before it.
        Arrow second = shoot(shooter, 20.5, 8.5);
        tick(level, 10);
        // With only three pieces, the arrow deals damage and is removed instead of being sent
        // back.
        assertTrue(partial.getHealth() < 20 && second.isRemoved());
    }
}
