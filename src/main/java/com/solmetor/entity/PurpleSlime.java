/*
 * Defines a tougher slime that spawns on grass at night and periodically summons mini blue slimes
 * against its current target. Each server tick counts `summonCooldown` down. When it reaches zero
 * and the target is alive, within 32 blocks and in line of sight, `summonMinis` runs and the
 * cooldown restarts at 300 ticks. `summonMinis` counts the mini blue slimes within 40 blocks and
 * gives up if there are more than 4. Otherwise it places four minis in a jittered ring around the
 * slime.
 */
package com.solmetor.entity;

import com.solmetor.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Slime Púrpura — versión resistente y agresiva de la Slime Verde.
 *
 * <p>Spawnea solo sobre césped de noche, tiene 80 HP y pega más fuerte.
 * Cada {@value #SUMMON_COOLDOWN_TICKS} ticks (≈ 15 segundos) invoca
 * {@value #MINIS_PER_SUMMON} mini slimes azules que atacan a su target.
 * Si ya hay más de 4 minis azules cerca, no invoca más.
 */
public class PurpleSlime extends GreenSlime {

    /** Cantidad de mini slimes azules que invoca por summon event. */
    public static final int MINIS_PER_SUMMON = 4;

    /** Ticks entre summon events — ~15 segundos. */
    public static final int SUMMON_COOLDOWN_TICKS = 300;

    /** Distancia máxima al target (al cuadrado) para poder invocar minis. */
    private static final double SUMMON_RANGE_SQR = 32.0 * 32.0;

    private static final int MAX_MINIS_NEARBY = 8;

    /**
     * Counted down once per server tick, so the first summon can happen no sooner than 100 ticks
     * after the slime appears.
     */
    private int summonCooldown = 100; // arranca con ~5 s de wind-up

    public PurpleSlime(EntityType<? extends PurpleSlime> type, Level level) {
        super(type, level);
        this.xpReward = 15;
    }

    // ── Atributos ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createPurpleAttributes() {
        // Starts from `GreenSlime`'s attribute set and puts 80 health and 12 attack damage on top
        // of it.
        return GreenSlime.createAttributes()
                .add(Attributes.MAX_HEALTH,       80.0)
                .add(Attributes.ATTACK_DAMAGE,    12.0);
    }

    public static boolean checkPurpleSpawnRules(EntityType<PurpleSlime> type,
                                                ServerLevelAccessor level,
                                                MobSpawnType reason,
                                                BlockPos pos,
                                                RandomSource random) {
        // Only the block under the spawn position and the level's night state decide; the type,
        // reason and random arguments are not read.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK)
                && level.getLevel().isNight();
    }

    // ── Textura ──────────────────────────────────────────────────────────────

    @Override
    public String getTextureName() {
        return "purple_slime";
    }

    // ── Comportamiento ───────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();
        // The parent tick runs on both sides first; summoning is decided only on the server and
        // never by a dead slime.
        if (level().isClientSide || !isAlive()) return;

        if (summonCooldown > 0) summonCooldown--;

        LivingEntity target = getTarget();
        // Squared distances are compared, so a target 20 blocks away gives 400, which is below 32²
        // = 1024.
        if (summonCooldown <= 0
                && target != null && target.isAlive()
                && distanceToSqr(target) < SUMMON_RANGE_SQR
                && hasLineOfSight(target)) {

            summonMinis(target);
            // Reset even when `summonMinis` returned early without spawning, so an aborted attempt
            // also waits the full 300 ticks.
            summonCooldown = SUMMON_COOLDOWN_TICKS;
        }
    }

    private void summonMinis(LivingEntity target) {
        if (!(level() instanceof ServerLevel server)) return;

        AABB nearby = getBoundingBox().inflate(40.0);
        int minisNearby = server.getEntitiesOfClass(MiniBlueSlime.class, nearby).size();
        // With exactly 4 minis nearby it still summons, so up to 8 can end up in range.
        if (minisNearby > 4) return;

        playSound(SoundEvents.SLIME_SQUISH, 1.5F, 0.6F);

        for (int i = 0; i < MINIS_PER_SUMMON; i++) {
            // Mini i sits at i·90° plus up to 0.5 rad of jitter; for i = 1 that is about 1.57 to
            // 2.07 rad.
            double angle = (2 * Math.PI * i) / MINIS_PER_SUMMON + random.nextDouble() * 0.5;
            double dist = 0.9;
            double dx = Math.cos(angle) * dist;
            double dz = Math.sin(angle) * dist;
            double sx = getX() + dx;
            double sz = getZ() + dz;
            BlockPos spawnPos = BlockPos.containing(sx, getY() + 0.1, sz);
            ModEntities.MINI_BLUE_SLIME.get().spawn(
                    server,
                    mini -> {
                        // The spawn block is only block-aligned, so the initializer moves the mini
                        // to the exact ring point. It pushes the mini outward (at most 0.36
                        // sideways and 0.3 up) and aims it at the same target.
                        mini.moveTo(sx, getY() + 0.1, sz, random.nextFloat() * 360f, 0f);
                        mini.setDeltaMovement(dx * 0.4, 0.3, dz * 0.4);
                        mini.setTarget(target);
                    },
                    spawnPos,
                    MobSpawnType.MOB_SUMMONED,
                    false,
                    false
            );
            server.sendParticles(ParticleTypes.ITEM_SLIME,
                    sx, getY() + 0.3, sz, 8, 0.2, 0.2, 0.2, 0.05);
        }
    }

}
