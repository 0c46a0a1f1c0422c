/*
 * Gives a full slime armor set its effects: fall damage is cancelled, hard landings bounce the
 * wearer back up, pressing into a wall mid-air slows the descent, and arrows that hit the wearer
 * are sent back. Bouncing and wall sliding run only on the client. There, the pre-tick handler
 * records each wearer's speed, ground contact and fall peaks in a BounceState, and the post-tick
 * handler compares them to spot the landing tick. The state map is weakly keyed and synchronized,
 * and an entry is dropped when the set is no longer complete.
 */
package com.solmetor.armor;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class SlimeArmorEvents {
    /**
     * Landings whose downward speed is not faster than 0.55 blocks per tick never bounce.
     */
    private static final double MIN_BOUNCE_SPEED = 0.55D;
    private static final double BOUNCE_FACTOR = 0.8D;
    private static final double MAX_BOUNCE_SPEED = 2.0D;
    private static final double WALL_SLIDE_SPEED = 0.05D;
    private static final String REFLECTED_TAG = "solmetor_reflected";

    private static final Map<Player, BounceState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private SlimeArmorEvents() {
    }

    public static void onFall(LivingFallEvent event) {
        // This runs on both sides and for any living entity, not only players.
        if (SlimeArmor.hasFullSet(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    public static void onPlayerTickPre(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide()) {
            return;
        }

        if (!SlimeArmor.hasFullSet(player)) {
            STATES.remove(player);
            return;
        }

        BounceState state = STATES.computeIfAbsent(player, ignored -> new BounceState());
        // These are captured before this tick's movement so that onPlayerTickPost can compare them
        // with the moved result.
        state.velocityBeforeMove = player.getDeltaMovement().y;
        state.wasOnGround = player.onGround();

        if (state.wasOnGround) {
            state.fallPeak = 0.0D;
            state.fallDistancePeak = 0.0F;
        } else {
            // Keeps the most negative airborne speed and the largest fall distance, so both
            // survive to the landing tick.
            state.fallPeak = Math.min(state.fallPeak, state.velocityBeforeMove);
            state.fallDistancePeak = Math.max(state.fallDistancePeak, player.fallDistance);
        }

        if (state.justBounced) {
            state.bounceAge++;
            // The flag that absorbs the next landing expires after 120 ticks, or at once in water
            // or lava, while gliding, flying or climbing, so a later landing can bounce again.
            if (state.bounceAge > 120
                    || player.isInWater()
                    || player.isInLava()
                    || player.isFallFlying()
                    || player.getAbilities().flying
                    || player.onClimbable()) {
                state.justBounced = false;
            }
        }

        // Capping descent at -0.05 and clearing the peaks means a slide that ends on the ground
        // lands at about -0.05, which is above -0.55, so it never bounces.
        if (isWallSliding(player)) {
            Vec3 motion = player.getDeltaMovement();
            if (motion.y < -WALL_SLIDE_SPEED) {
                player.setDeltaMovement(motion.x, -WALL_SLIDE_SPEED, motion.z);
            }
            player.resetFallDistance();
            state.fallPeak = 0.0D;
            state.fallDistancePeak = 0.0F;
        }
    }

    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide()) {
            return;
        }

        BounceState state = STATES.get(player);
        if (state == null || !SlimeArmor.hasFullSet(player)) {
            return;
        }

        // A landing means airborne before the move and grounded after it; standing on the ground
        // for both samples also clears the bounce flag.
        boolean landedThisTick = !state.wasOnGround && player.onGround();
        if (!landedThisTick) {
            if (state.wasOnGround && player.onGround()) {
                state.justBounced = false;
            }
            return;
        }

        double fallSpeed = Math.min(state.velocityBeforeMove, state.fallPeak);
        float fallDistance = state.fallDistancePeak;
        state.fallPeak = 0.0D;
        state.fallDistancePeak = 0.0F;

        // The first landing after a bounce is absorbed, so each qualifying fall gives one rebound
        // rather than a chain.
        if (state.justBounced) {
            state.justBounced = false;
            return;
        }

        if (fallSpeed >= -MIN_BOUNCE_SPEED || player.isShiftKeyDown() || player.isInWater() || player.getAbilities().flying) {
            return;
        }

        // Rebound speed grows with the square root of the fall distance, floored at 0.35 and
        // capped at 2.0. A 4-block fall gives 0.3*2 = 0.6, a 1-block fall gives 0.3, which is
        // raised to 0.35, and falls beyond about 44.4 blocks hit the cap.
        double fallBasedBounce = Math.max(0.3D * Math.sqrt(fallDistance), 0.35D);
        double bounceSpeed = Math.min(fallBasedBounce, MAX_BOUNCE_SPEED);
        Vec3 motion = player.getDeltaMovement();
        player.setDeltaMovement(motion.x, bounceSpeed, motion.z);
        player.hasImpulse = true;
        player.setOnGround(false);
        state.justBounced = true;
        state.bounceAge = 0;

        player.level().playLocalSound(
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.SLIME_BLOCK_PLACE,
                SoundSource.PLAYERS,
                1.0F,
                1.0F,
                false
        );
    }

    private static boolean isWallSliding(Player player) {
        if (player.onGround()
                || !player.horizontalCollision
                || player.getDeltaMovement().y >= 0.0D
                || player.isFallFlying()
                || player.getAbilities().flying
                || player.isInWater()
                || player.isInLava()
                || player.onClimbable()) {
            return false;
        }

        if (player.xxa == 0.0F && player.zza == 0.0F) {
            return false;
        }

        // Slides only when the box extended 3 blocks downward meets no collision, so drops close
        // to the floor fall normally.
        return player.level().noCollision(player, player.getBoundingBox().expandTowards(0.0D, -3.0D, 0.0D));
    }

    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) {
            return;
        }

        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit) || !(entityHit.getEntity() instanceof LivingEntity target)) {
            return;
        }

        if (!SlimeArmor.hasFullSet(target)) {
            return;
        }

        // An arrow this wearer already reflected, and now owns, has its impact cancelled instead
        // of being reflected again.
        if (arrow.getPersistentData().getBoolean(REFLECTED_TAG) && arrow.getOwner() == target) {
            event.setCanceled(true);
            return;
        }

        event.setCanceled(true);

        Entity originalOwner = arrow.getOwner();
        Vec3 currentVelocity = arrow.getDeltaMovement();
        // Speed is floored at 1.2 and then scaled by 0.9: an arrow at 3.0 returns at 2.7, and one
        // at 0.5 returns at 1.08.
        double speed = Math.max(currentVelocity.length(), 1.2D);

        Vec3 direction;
        if (originalOwner != null && originalOwner != target) {
            direction = originalOwner.getEyePosition().subtract(arrow.position()).normalize();
        } else {
            direction = currentVelocity.normalize().scale(-1.0D);
        }

        arrow.getPersistentData().putBoolean(REFLECTED_TAG, true);
        arrow.setOwner(target);
        arrow.setDeltaMovement(direction.scale(speed * 0.9D));
        // Stepping 0.6 blocks along the new direction moves the arrow clear of the wearer.
        arrow.setPos(arrow.position().add(direction.scale(0.6D)));
        arrow.setCritArrow(false);
        arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
        arrow.hasImpulse = true;

        if (target.level() instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.SLIME_BLOCK_HIT, SoundSource.PLAYERS, 1.0F, 1.2F);
            serverLevel.sendParticles(ParticleTypes.ITEM_SLIME, arrow.getX(), arrow.getY(), arrow.getZ(), 8, 0.2D, 0.2D, 0.2D, 0.05D);
        }
    }

    private static final class BounceState {
        double velocityBeforeMove;
        double fallPeak;
        float fallDistancePeak;
        boolean wasOnGround = true;
        boolean justBounced;
        int bounceAge;
    }
}
