package com.solmetor.entity;

import com.solmetor.registry.ModEntities;
import com.solmetor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Slime Tormenta — slime rara que spawnea solo durante tormentas, en superficie.
 *
 * <h3>Características base</h3>
 * <ul>
 *   <li>160 HP, 24 de daño melee, 30 de XP.</li>
 *   <li>Solo spawnea con {@code level.isThundering()} y {@code canSeeSky}.</li>
 *   <li>Textura animada de 96 frames.</li>
 * </ul>
 *
 * <h3>Habilidades</h3>
 * <ul>
 *   <li><b>Invocación</b>: {@link #SUMMON_COOLDOWN_TICKS} ticks (≈15s). Spawnea
 *       4 mini slimes mixtas (azules + púrpuras).</li>
 *   <li><b>Lanza bolas</b>: ataca a distancia (entre 4 y 32 bloques). La bola
 *       sale del pool completo (verde, azul o púrpura) con velocidad rápida y
 *       leve arco.</li>
 *   <li><b>Teleport</b>: se reposiciona detrás del target.</li>
 *   <li><b>Bajo HP</b>: bajo el 50% acorta los cooldowns de teleport y de
 *       lanzamiento y teleporta más seguido; bajo el 25% lanza 3 bolas en
 *       lugar de 1 por activación.</li>
 * </ul>
 */
public class StormSlime extends GreenSlime {

    public static final int TEXTURE_FRAMES = 96;
    private static final int TICKS_PER_FRAME = 2;

    private static final int SUMMON_COOLDOWN_TICKS = 300;
    private static final double SUMMON_RANGE_SQR    = 32.0 * 32.0;
    private static final int MAX_MINIS_NEARBY       = 10;

    /**
     * Cooldown base entre lanzamientos de bola. Más corto que las minis para
     * que el slime sea más amenazante a distancia.
     */
    private static final int SPIT_COOLDOWN_TICKS = 50;

    /** Rango mínimo del target para empezar a lanzar bolas. */
    private static final double SPIT_MIN_SQR = 4.0 * 4.0;
    /** Rango máximo del target para usar bolas. */
    private static final double SPIT_MAX_SQR = 32.0 * 32.0;

    /** Distancia máxima a la que el slime puede teleportarse (al cuadrado). */
    private static final double TELEPORT_RANGE_SQR = 40.0 * 40.0;

    /** Bajo esta fracción de HP: cooldowns de teleport y bolas más cortos. */
    private static final float LOW_HP_FRACTION = 0.5f;
    /** Bajo esta fracción: lanza 3 bolas por activación. */
    private static final float CRITICAL_HP_FRACTION = 0.25f;

    /**
     * Starting values give a wind-up after spawning: 120 ticks before the first summon or
     * teleport, and 40 before the first spit.
     */
    private int summonCooldown = 120;
    private int spitCooldown = 40;
    private int teleportCooldown = 120;

    public StormSlime(EntityType<? extends StormSlime> type, Level level) {
        super(type, level);
        this.xpReward = 30;
    }

    // ── Atributos ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createStormAttributes() {
        return GreenSlime.createAttributes()
                .add(Attributes.MAX_HEALTH,    160.0)
                .add(Attributes.ATTACK_DAMAGE, 24.0);
    }

    public static boolean checkStormSpawnRules(EntityType<StormSlime> type,
                                               ServerLevelAccessor level,
                                               MobSpawnType reason,
                                               BlockPos pos,
                                               RandomSource random) {
        // Solo cuando hay tormenta y cielo expuesto.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK)
                && level.getLevel().isThundering()
                && level.canSeeSky(pos);
    }

    // ── Textura animada ──────────────────────────────────────────────────────

    @Override
    public String getTextureName() {
        // Each frame shows for 2 ticks, so the 96 frames loop every 192 ticks; the modulo keeps
        // the frame in 0..95, and "%02d" gives names f00 to f95.
        int frame = (tickCount / TICKS_PER_FRAME) % TEXTURE_FRAMES;
        return "storm_slime/f" + String.format("%02d", frame);
    }

    // ── Comportamiento ───────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide || !isAlive()) return;

        // Multiplicadores de cooldown según HP. Más HP perdido → más rápido.
        boolean lowHp      = getHealth() < getMaxHealth() * LOW_HP_FRACTION;
        // Critical always implies low, since 0.25 of max health is below 0.5. At 160 HP, low means
        // under 80 and critical means under 40.
        boolean criticalHp = getHealth() < getMaxHealth() * CRITICAL_HP_FRACTION;

        // Cooldowns tick down even without a target, so every ability can be ready when a target
        // appears.
        if (summonCooldown  > 0) summonCooldown--;
        if (spitCooldown    > 0) spitCooldown--;
        if (teleportCooldown > 0) teleportCooldown--;

        LivingEntity target = getTarget();
        // Without a live target, no ability runs this tick.
        if (target == null || !target.isAlive()) return;
        
        // Distance and sight are taken before any teleport. Summon and spit in the same tick use
        // the position from before the teleport.
        double distSqr   = distanceToSqr(target);
        boolean inSight  = hasLineOfSight(target);

        // Teleport: si el target está a más de 3 y menos de 40 bloques,
        // se reposiciona detrás de él. Más seguido con HP bajo.
        if (teleportCooldown <= 0
                && distSqr > 3.0 * 3.0
                && distSqr < TELEPORT_RANGE_SQR) {
            // The cooldown is spent whether or not the chance roll passes and whether or not
            // teleportBehind finds a spot. It is 30 to 89 ticks at low HP and 100 to 299
            // otherwise.
            teleportCooldown = lowHp
                    ? 30 + random.nextInt(60)
                    : 100 + random.nextInt(200);
            // Probabilidad de teleport al tener los cooldowns listos.
            // Bajo HP es mucho más agresivo.
            float teleportChance = lowHp ? 0.9f : 0.6f;
            if (random.nextFloat() < teleportChance) {
                teleportBehind(target);
                // tras reposicionarse, también tratará de summon o spit
            }
        }

        // Invoca mixtas; si hay demasiadas minis cerca reintenta en 60 ticks.
        if (summonCooldown <= 0 && inSight && distSqr < SUMMON_RANGE_SQR) {
            // A refused summon retries after 60 ticks instead of the full 300.
            if (summonMixed(target)) summonCooldown = SUMMON_COOLDOWN_TICKS;
            else summonCooldown = 60;
        }

        // Lanza bolas con cooldown reducido y a cantidad variable.
        if (spitCooldown <= 0 && inSight && distSqr > SPIT_MIN_SQR && distSqr < SPIT_MAX_SQR) {
            // At critical HP all three balls leave in the same tick, each with its own colour roll
            // and spread.
            int balls = criticalHp ? 3 : 1;
            for (int i = 0; i < balls; i++) {
                spitBall(target);
            }
            // Spit cooldown is 15 to 29 ticks at low HP and 50 to 79 otherwise.
            spitCooldown = lowHp
                    ? 15 + random.nextInt(15)
                    : 50 + random.nextInt(30);
        }
    }

    // ── Habilidad: lanzar bola ───────────────────────────────────────────────

    /**
     * Lanza una {@link SlimeBallProjectile} hacia el target con una bola
     * verde, azul o púrpura elegida al azar.
     *
     * <p>Aquí solo elegimos el ItemStack y le damos velocidad hacia el
     * target con un leve arco hacia arriba.
     */
    private void spitBall(LivingEntity target) {
        // Each of the three ball colours has a one-in-three chance.
        Item chosen = switch (random.nextInt(3)) {
            case 0 -> ModItems.GREEN_SLIME_BALL.get();           // verde base
            case 1 -> ModItems.BLUE_SLIME_BALL.get();            // azul base
            default -> ModItems.PURPLE_SLIME_BALL.get();         // púrpura base
        };

        SlimeBallProjectile ball = new SlimeBallProjectile(level(), this);
        ball.setItem(new ItemStack(chosen));

        double dx = target.getX() - getX();
        double dz = target.getZ() - getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Aims above the target's eyes by 0.2 of the horizontal distance to offset the drop. At 20
        // blocks that aims 4 blocks higher.
        double dy = (target.getEyeY() - ball.getY()) + dist * 0.2; // compensación arco

        // The direction is normalised by shoot, so only its angle matters; speed is 1.4 and the
        // random spread is 2.0.
        ball.shoot(dx, dy, dz, 1.4F, 2.0F);
        playSound(SoundEvents.SLIME_SQUISH, 1.0F, 0.8F + random.nextFloat() * 0.4F);
        level().addFreshEntity(ball);
    }

    /**
     * Invoca 4 slimes mixtas alrededor del slime mayor. Combinan
     * mini slimes azules y púrpuras para variar la presión sobre el jugador.
     *
     * @return {@code true} si se invocó el grupo, {@code false} si
     *         hay demasiadas minis nearby y se canceló.
     */
    private boolean summonMixed(LivingEntity target) {
        if (!(level() instanceof ServerLevel server)) return false;

        AABB nearby = getBoundingBox().inflate(40.0);
        int blues   = server.getEntitiesOfClass(MiniBlueSlime.class,   nearby).size();
        int purples = server.getEntitiesOfClass(MiniPurpleSlime.class, nearby).size();
        // Blue and purple minis within 40 blocks are counted together. At 7 or more the summon is
        // refused, so 6 nearby can grow to 10.
        if (blues + purples > 6) return false;

        int howMany = 4;

        playSound(SoundEvents.SLIME_SQUISH, 1.5F, 0.5F);

        for (int i = 0; i < howMany; i++) {
            // Same ring layout as the purple slime, but 1.2 blocks out.
            double angle = (2 * Math.PI * i) / howMany + random.nextDouble() * 0.5;
            double dist  = 1.2;
            double dx    = Math.cos(angle) * dist;
            double dz    = Math.sin(angle) * dist;
            double sx    = getX() + dx;
            double sz    = getZ() + dz;
            BlockPos spawnPos = BlockPos.containing(sx, getY() + 0.1, sz);

            // Alterna azul/púrpura para variedad.
            EntityType<? extends Mob> type =
                    (i % 2 == 0) ? ModEntities.MINI_BLUE_SLIME.get()
                            : ModEntities.MINI_PURPLE_SLIME.get();

            // Even indices spawn blue and odd ones purple, so a group of 4 is 2 of each.
            type.spawn(server,
                    mob -> {
                        mob.moveTo(sx, getY() + 0.1, sz, random.nextFloat() * 360f, 0f);
                        mob.setDeltaMovement(dx * 0.4, 0.3, dz * 0.4);
                        mob.setTarget(target);
                    },
                    spawnPos,
                    MobSpawnType.MOB_SUMMONED,
                    false,
                    false);
            server.sendParticles(ParticleTypes.ITEM_SLIME,
                    sx, getY() + 0.3, sz, 8, 0.2, 0.2, 0.2, 0.05);
        }
        return true;
    }

    // ── Habilidad: teleport detrás del target ────────────────────────────────

    /**
     * Reposiciona al slime justo detrás del target, mirando hacia él.
     * Busca un punto válido (sin colisión, con suelo, no en líquido) a
     * 2.5 bloques detrás del target, probando alturas de 0, +1, -1, ... ±3.
     *
     * <p>Hace un par de partículas de portal en origen y destino para que
     * el jugador entienda que el slime desapareció y reapareció.
     */
    private void teleportBehind(LivingEntity target) {
        Vec3 look = target.getLookAngle();
        Vec3 horizontal = new Vec3(look.x, 0, look.z);
        // A target looking nearly straight up or down has no usable horizontal facing, so the
        // teleport is skipped.
        if (horizontal.lengthSqr() < 1e-4) return;
        // Destination is 2.5 blocks opposite the target's horizontal facing.
        Vec3 behind = horizontal.normalize().scale(-2.5);

        double tx = target.getX() + behind.x;
        double tz = target.getZ() + behind.z;
        // Nivel y: del target, ± un par de bloques para buscar standable.
        for (int dy : new int[] {0, 1, -1, 2, -2, 3, -3}) {
            // Heights are tried nearest first, alternating up and down to ±3. The first spot that
            // passes all checks wins; if none passes, the slime stays put.
            double ty = target.getY() + dy;
            // Verificación de colisión: el AABB del slime debe caber.
            AABB box = getBoundingBox().move(tx - getX(), ty - getY(), tz - getZ());
            // The block half a block below the candidate feet must have a non-empty collision
            // shape to count as ground.
            BlockPos feetBlock = BlockPos.containing(tx, ty - 0.5, tz);
            if (!level().noCollision(this, box)) continue;
            // Verifica que haya suelo (bloque con colisión bajo los pies).
            if (level().getBlockState(feetBlock)
                    .getCollisionShape(level(), feetBlock).isEmpty()) continue;
            // No teleportarse a agua/lava.
            if (level().containsAnyLiquid(box)) continue;

            // ¡Encontrado! Efecto de partícula y sonido en origen.
            ((ServerLevel) level()).sendParticles(ParticleTypes.PORTAL,
                    getX(), getY() + 0.5, getZ(), 30, 0.4, 0.4, 0.4, 0.3);
            // Origin effects run before teleportTo because getX, getY and getZ still hold the old
            // position.
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.ENDERMAN_TELEPORT,
                    getSoundSource(), 1.0F, 1.0F);

            teleportTo(tx, ty, tz);
            getLookControl().setLookAt(target, 360.0F, 360.0F);

            // Sonido y partículas en destino.
            level().playSound(null, tx, ty, tz, SoundEvents.ENDERMAN_TELEPORT,
                    getSoundSource(), 1.0F, 1.0F);
            ((ServerLevel) level()).sendParticles(ParticleTypes.PORTAL,
                    tx, ty + 0.5, tz, 30, 0.4, 0.4, 0.4, 0.3);
            return;
        }
    }
}
