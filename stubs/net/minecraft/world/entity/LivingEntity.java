// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final AttributeSupplier attributes;
    private float health;
    public float xxa, zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    /**
     * Only the upper bound is clamped here, so negative values stay, unlike Minecraft, which also
     * clamps at zero.
     */
    public void setHealth(float health) { this.health = Math.min(health, getMaxHealth()); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean canBeSeenAsEnemy() { return isAlive() && !isSpectator(); }
    public boolean isFallFlying() { return false; }
    public boolean onClimbable() { return false; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }

    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    /**
     * Damage is taken raw here, with no armor or invulnerability cooldown, and a killed entity is
     * discarded at once rather than going through Minecraft's death handling.
     */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || !isAlive()) { return false; }
        health = Math.max(0, health - amount);
        if (health <= 0) { discard(); }
        return true;
    }

    @Override public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, multiplier));
        if (event.isCanceled()) { return false; }
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && hurt(source, damage);
    }

    /**
     * No knockback resistance or knockback event applies here, unlike Minecraft.
     */
    public void knockback(double strength, double x, double z) {
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        hasImpulse = true;
        setDeltaMovement(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z);
    }

    public boolean hasLineOfSight(Entity other) { return level().clip(getEyePosition(), other.getEyePosition()).getType() == HitResult.Type.MISS; }

    @Override public void tick() {
        super.tick();
        if (!level().isClientSide) { serverAiStep(); }
        travel(new Vec3(xxa, 0, zza));
    }

    protected void serverAiStep() { }

    protected void travel(Vec3 input) {
        float friction = onGround() ? 0.546F : 0.91F;
        double speed = onGround() ? getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.216 / (friction * friction * friction) : 0.02;
        if (input.lengthSqr() > 1.0E-7) {
            Vec3 in = (input.lengthSqr() > 1 ? input.normalize() : input).scale(speed);
            double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
            setDeltaMovement(getDeltaMovement().add(in.x * cos - in.z * sin, 0, in.z * cos + in.x * sin));
        }
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * friction, (motion.y - (isNoGravity() ? 0 : 0.08)) * 0.98, motion.z * friction);
    }
}
