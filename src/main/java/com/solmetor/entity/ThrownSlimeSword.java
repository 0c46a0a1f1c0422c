package com.solmetor.entity;

import com.solmetor.registry.ModEntities;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Proyectil de espadas slime.
 *
 * <ol>
 *   <li><b>Vuelo</b>: avanza con su velocidad, amortiguación y gravedad.</li>
 *   <li><b>Choque con suelo: rebote menor + 1 vez</b>: rebota una vez
 *       contra el piso con menos energía. En la segunda caída al suelo,
 *       se detiene.</li>
 *   <li><b>Choque con pared: rebote menor + 1 vez</b>: igual que el
 *       suelo, un solo rebote antes de detenerse.</li>
 * </ol>
 *
 * <p>Con {@code loyalty} el item vuelve al owner.
 */
public class ThrownSlimeSword extends Projectile implements ItemSupplier {

    public static final float DAMAGE = 7.0f;
    /** Energía conservada en el rebote. */
    private static final double BOUNCE_ENERGY = 0.6;
    /** Gravedad durante el vuelo. */
    private static final double GRAVITY = 0.04;
    /** Empuje lateral cuando impacta a una entidad. */
    private static final double HIT_KNOCKBACK = 0.9;
    /** Ticks máximos del viaje de retorno loyalty. */
    private static final int MAX_RETURN_TICKS = 300;
    /** Ticks máximos totales antes de autodescartarse (anti-leak). */
    private static final int MAX_LIFETIME_TICKS = 400;

    /**
     * Stack and returning flag are synced so the client can render the item and stop its own
     * movement while the sword returns.
     */
    private static final EntityDataAccessor<ItemStack> DATA_STACK =
            SynchedEntityData.defineId(ThrownSlimeSword.class,
                    EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<Boolean> DATA_RETURNING =
            SynchedEntityData.defineId(ThrownSlimeSword.class,
                    EntityDataSerializers.BOOLEAN);

    /**
     * When true, the stack is never damaged, dropped or returned; finish just discards the
     * projectile.
     */
    public boolean fromCreative = false;

    /** Ya rebotó una vez en suelo. La próxima caída abajo lo detiene. */
    private boolean bouncedOnFloor = false;
    /** Ya rebotó una vez en pared. Próximo golpe a pared lo detiene. */
    private boolean bouncedOnWall  = false;

    /**
     * Set only in finish, and used for the return speed; it is saved so it survives reloads
     * mid-return.
     */
    private int loyalty    = 0;
    /**
     * Counts server ticks only; it is not saved, so it restarts at zero after loading.
     */
    private int age        = 0;
    private int returnTicks = 0;

    public ThrownSlimeSword(EntityType<? extends ThrownSlimeSword> type, Level level) {
        super(type, level);
    }

    public ThrownSlimeSword(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntities.SLIME_SWORD_PROJECTILE.get(), level);
        setOwner(owner);
        // Spawn justo debajo de los ojos del owner.
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setStack(stack);
    }

    // ── Datos sincronizados ──────────────────────────────────────────────────

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_STACK,     ItemStack.EMPTY);
        builder.define(DATA_RETURNING, false);
    }

    public ItemStack getStack() { return entityData.get(DATA_STACK); }
    public void setStack(ItemStack s) { entityData.set(DATA_STACK, s); }
    public boolean isReturning() { return entityData.get(DATA_RETURNING); }
    /** The client draws the thrown sword as this item. */
    @Override
    public ItemStack getItem() { return getStack(); }

    // ── Disparo ──────────────────────────────────────────────────────────────

    /** No golpea mientras vuelve al owner ni a otras espadas lanzadas. */
    @Override
    protected boolean canHitEntity(Entity target) {
        if (isReturning()) return false;
        if (target instanceof ThrownSlimeSword) return false;
        return super.canHitEntity(target);
    }

    // ── Tick principal ───────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            // En cliente: solo movemos manualmente si no está volviendo.
            if (!isReturning()) advancePosition();
            return;
        }

        // Lifetime fail-safe.
        if (++age > MAX_LIFETIME_TICKS && !isReturning()) {
            finish();
            return;
        }

        if (isReturning()) {
            returnTick();
            return;
        }

        // Detección de colisiones: entidad primero (la más cercana) o bloque.
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() == HitResult.Type.ENTITY) {
            hitEntity((EntityHitResult) hit);
            return;
        }
        if (hit.getType() == HitResult.Type.BLOCK) {
            hitBlock((BlockHitResult) hit);
            return;
        }

        advancePosition();
    }

    /** Avanza la posición con velocity actual + gravedad. */
    private void advancePosition() {
        Vec3 v = getDeltaMovement();
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
        // Amortiguación + gravedad.
        setDeltaMovement(v.scale(0.99).add(0, -GRAVITY, 0));
        updateRotation();
    }

    // ── Manejo de colisiones ─────────────────────────────────────────────────

    private void hitEntity(EntityHitResult hit) {
        Entity target = hit.getEntity();
        Entity owner  = getOwner();
        setPos(hit.getLocation());

        // Without an owner, the projectile itself is the attacker.
        DamageSource source = damageSources().thrown(this, owner == null ? this : owner);
        ServerLevel level = (ServerLevel) level();

        // Aplica encantamientos del item para que Sharpness, Smite, etc. surtan efecto.
        // Runs the stack's damage enchantments against this target and source, starting from the
        // base 7.
        float dmg = EnchantmentHelper.modifyDamage(level, getStack(), target, source, DAMAGE);

        // Knockback horizontal en dirección del movimiento.
        Vec3 motion = getDeltaMovement();
        // Passing the negated motion pushes the target along the sword's travel direction.
        // Knockback and post-attack effects apply only when hurt succeeds.
        if (target.hurt(source, dmg)) {
            if (target instanceof LivingEntity livingTarget) {
                livingTarget.knockback(HIT_KNOCKBACK, -motion.x, -motion.z);
                EnchantmentHelper.doPostAttackEffects(level, livingTarget, source);
            }
        }
        playSound(SoundEvents.TRIDENT_HIT, 1F, 1F);

        // Daña el item lanzado en un punto.
        if (owner instanceof LivingEntity livingOwner && !fromCreative) {
            // Durability is charged only with a living owner, against the main-hand slot.
            getStack().hurtAndBreak(1, livingOwner, EquipmentSlot.MAINHAND);
        }

        // Después del hit, retrocede levemente.
        setDeltaMovement(motion.scale(-0.05));
        finish();
    }

    private void hitBlock(BlockHitResult hit) {
        Direction face = hit.getDirection();
        Vec3 normal = new Vec3(face.getStepX(), face.getStepY(), face.getStepZ());
        // Posiciona justo encima/fuera del bloque para que no se atasque.
        setPos(hit.getLocation().add(normal.scale(0.2)));

        Vec3 motion = getDeltaMovement();
        // Rebote reducido: solo BOUNCE_ENERGY mantiene.
        Vec3 reflected = motion
                .subtract(normal.scale(2.0 * motion.dot(normal)))
                .scale(BOUNCE_ENERGY);

        // Only an UP face counts as floor; ceilings and side faces share the wall flag.
        boolean hasBouncedHere = (face == Direction.UP) ? bouncedOnFloor : bouncedOnWall;

        level().playSound(null, getX(), getY(), getZ(),
                SoundEvents.TRIDENT_HIT_GROUND, SoundSource.NEUTRAL, 1F, 1F);

        // Si ya rebotó contra una superficie del mismo tipo o la energía es muy chica, se detiene.
        if (hasBouncedHere || reflected.lengthSqr() < 0.01) {
            setDeltaMovement(Vec3.ZERO);
            finish();
            return;
        }

        // Marca el rebote correspondiente y aplica el rebote.
        if (face == Direction.UP) bouncedOnFloor = true;
        else                      bouncedOnWall = true;

        setDeltaMovement(reflected);
        // Flags the changed velocity so it is sent to clients.
        this.hasImpulse = true;
        updateRotation();
    }

    /** Final del lanzamiento: vuelve por loyalty o cae al suelo. */
    private void finish() {
        ItemStack stack = getStack();
        if (fromCreative || stack.isEmpty()) {
            discard();
            return;
        }

        // Loyalty enchant cuenta solo si el owner sigue vivo.
        Entity owner = getOwner();
        if (level() instanceof ServerLevel sl && owner != null) {
            // Loyalty is recomputed only when an owner exists; otherwise the earlier or loaded
            // value stays, and the owner check below still routes to a drop.
            loyalty = EnchantmentHelper.getTridentReturnToOwnerAcceleration(sl, stack, this);
        }

        // A return needs loyalty, plus a living owner in the same level; in every other case the
        // item is dropped.
        if (loyalty > 0 && owner != null && owner.isAlive() && owner.level() == level()) {
            entityData.set(DATA_RETURNING, true);
            returnTicks = 0;
            // With no gravity and no physics, the sword flies in a straight line through blocks to
            // the owner.
            setNoGravity(true);
            this.noPhysics = true;
        } else {
            dropAndDiscard();
        }
    }

    // ── Vuelta por loyalty ───────────────────────────────────────────────────

    private void returnTick() {
        Entity owner = getOwner();
        // Any lost owner, a spectator owner or a return longer than 300 ticks ends the return with
        // a drop where the sword is.
        if (owner == null || !owner.isAlive() || owner.level() != level()
                || (owner instanceof Player p && p.isSpectator())
                || ++returnTicks > MAX_RETURN_TICKS) {
            dropAndDiscard();
            return;
        }

        Vec3 toOwner = owner.getEyePosition().subtract(position());
        // Within 1.6 blocks of the owner's eyes, the item is handed over.
        if (toOwner.length() < 1.6) {
            giveBack(owner);
            return;
        }

        // Speed is 0.6 plus 0.25 per loyalty level; level 3 gives 1.35 blocks per tick. Capping it
        // at the remaining distance stops it from overshooting the owner.
        double speed = 0.6 + 0.25 * loyalty;
        setDeltaMovement(toOwner.normalize().scale(Math.min(speed, toOwner.length())));
        setPos(position().add(getDeltaMovement()));
        this.hasImpulse = true;
        updateRotation();
    }

    private void giveBack(Entity owner) {
        ItemStack stack = getStack();
        if (owner instanceof Player player) {
            // An empty main hand takes the stack directly; otherwise it goes to the inventory, and
            // if that fails it is dropped at the player.
            if (player.getMainHandItem().isEmpty()) {
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            } else if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.4F, 1.4F);
            ((ServerLevel) level()).sendParticles(ParticleTypes.ITEM_SLIME,
                    player.getX(), player.getEyeY(), player.getZ(), 6, 0.2, 0.2, 0.2, 0.02);
            discard();
        } else {
            // Owners that are not players get the item as a drop instead.
            dropAndDiscard();
        }
    }

    // ── Caída al suelo + cleanup ─────────────────────────────────────────────

    private void dropAndDiscard() {
        ItemStack stack = getStack();
        if (!fromCreative && !stack.isEmpty()) {
            ItemEntity drop = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
            drop.setDefaultPickUpDelay();
            level().addFreshEntity(drop);
        }
        discard();
    }

    // ── Persistencia ─────────────────────────────────────────────────────────

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ItemStack stack = getStack();
        if (!stack.isEmpty()) {
            // An empty stack is not written; on load the missing key leaves the stack at its
            // synced default.
            tag.put("Item", stack.save(registryAccess()));
        }
        tag.putBoolean("Returning", isReturning());
        tag.putBoolean("FromCreative", fromCreative);
        tag.putBoolean("BouncedFloor", bouncedOnFloor);
        tag.putBoolean("BouncedWall", bouncedOnWall);
        tag.putInt("Loyalty", loyalty);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Item")) {
            // An item that fails to parse becomes EMPTY, which finish and dropAndDiscard treat as
            // nothing to return or drop.
            setStack(ItemStack.parse(registryAccess(), tag.getCompound("Item"))
                    .orElse(ItemStack.EMPTY));
        }
        entityData.set(DATA_RETURNING, tag.getBoolean("Returning"));
        fromCreative  = tag.getBoolean("FromCreative");
        bouncedOnFloor = tag.getBoolean("BouncedFloor");
        bouncedOnWall  = tag.getBoolean("BouncedWall");
        loyalty        = tag.getInt("Loyalty");
        // Re-applies the flight flags that finish sets when a return begins, so a reloaded return
        // still passes through blocks.
        if (isReturning()) {
            this.noPhysics = true;
            setNoGravity(true);
        }
    }
}
