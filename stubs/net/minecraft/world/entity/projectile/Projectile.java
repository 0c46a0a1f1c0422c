// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity owner;
    private boolean leftOwner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { this.owner = owner; this.ownerUUID = owner == null ? null : owner.getUUID(); }

    public Entity getOwner() {
        if (owner == null && ownerUUID != null) { owner = level().getEntity(ownerUUID); }
        return owner;
    }

    @Override public void tick() {
        Entity shooter = getOwner();
        leftOwner |= shooter == null || !shooter.getBoundingBox().inflate(1.0).intersects(getBoundingBox());
        super.tick();
    }

    protected boolean canHitEntity(Entity target) { return target.isAlive() && !target.isSpectator() && (leftOwner || target != getOwner()); }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 spread = new Vec3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).scale(0.0172275 * inaccuracy);
        setDeltaMovement(new Vec3(x, y, z).normalize().add(spread).scale(velocity));
        updateRotation();
    }

    /**
     * The shooter's own motion is not added to the shot here, unlike Minecraft.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }

    protected void updateRotation() {
        Vec3 v = getDeltaMovement();
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, Math.sqrt(v.x * v.x + v.z * v.z))));
    }

    protected void fly(double gravity) {
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS && !NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) { onHit(hit); }
        Vec3 v = getDeltaMovement();
        setPos(position().add(v));
        setDeltaMovement(v.scale(0.99).add(0, -gravity, 0));
        updateRotation();
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (hit instanceof BlockHitResult blockHit) { onHitBlock(blockHit); }
    }

    protected void onHitEntity(EntityHitResult hit) { }
    protected void onHitBlock(BlockHitResult hit) { }

    /**
     * The owner is written as a string here, whereas Minecraft stores it as a UUID int array.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) { tag.putString("Owner", ownerUUID.toString()); }
        tag.putBoolean("LeftOwner", leftOwner);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        ownerUUID = tag.contains("Owner") ? UUID.fromString(tag.getString("Owner")) : null;
        leftOwner = tag.getBoolean("LeftOwner");
    }
}
