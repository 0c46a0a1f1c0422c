// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, removed, noGravity, shiftKeyDown;
    public boolean horizontalCollision, hasImpulse, noPhysics;
    public float fallDistance;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        random = RandomSource.create(level.random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public DamageSources damageSources() { return level.damageSources(); }
    public HolderLookup.Provider registryAccess() { return level.registryAccess(); }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return position.y + type.eyeHeight; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public AABB getBoundingBox() { return type.getSpawnAABB(getX(), getY(), getZ()); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(Vec3 pos) { position = pos; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    /**
     * Water and lava are checked only in the block at the feet here; Minecraft tests fluid overlap
     * over the whole bounding box.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
    public boolean isInLava() { return level.getBlockState(blockPosition()).is(Blocks.LAVA); }
    public void resetFallDistance() { fallDistance = 0; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void playSound(SoundEvent sound, float volume, float pitch) { }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
    /**
     * Does nothing here; Minecraft's Entity.tick runs baseTick for fire, fluids and portals.
     */
    public void tick() { }
    protected void addAdditionalSaveData(CompoundTag tag) { }
    protected void readAdditionalSaveData(CompoundTag tag) { }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    // Full-cube block collision, one axis at a time (Y, X, Z); landing applies the fall.
    public void move(Vec3 d) {
        if (noPhysics) { setPos(position.add(d)); return; }
        AABB box = getBoundingBox();
        List<AABB> blocks = level.blockBoxes(box.expandTowards(d));
        // X is always clipped before Z here; Minecraft clips Z first when the move is longer along
        // Z than along X.
        double dy = clip(blocks, box, 1, d.y), dx = clip(blocks, box = box.move(0, dy, 0), 0, d.x), dz = clip(blocks, box.move(dx, 0, 0), 2, d.z);
        setPos(position.add(dx, dy, dz));
        horizontalCollision = dx != d.x || dz != d.z;
        onGround = d.y < 0 && dy != d.y;
        // Every clipped axis stops dead here; in Minecraft the block that is landed on sets the
        // vertical response, so slime blocks and beds bounce.
        setDeltaMovement(dx != d.x ? 0 : deltaMovement.x, dy != d.y ? 0 : deltaMovement.y, dz != d.z ? 0 : deltaMovement.z);
        if (onGround && fallDistance > 0) { causeFallDamage(fallDistance, 1.0F, damageSources().fall()); }
        fallDistance = onGround ? 0 : fallDistance - (float) Math.min(dy, 0);
    }

    private static double clip(List<AABB> blocks, AABB box, int axis, double d) {
        double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
        for (AABB b : blocks) {
            double[] blo = {b.minX, b.minY, b.minZ}, bhi = {b.maxX, b.maxY, b.maxZ};
            boolean overlaps = true;
            for (int i = 0; i < 3; i++) { overlaps &= i == axis || (hi[i] > blo[i] && lo[i] < bhi[i]); }
            if (overlaps && d > 0 && hi[axis] <= blo[axis]) {
                d = Math.min(d, blo[axis] - hi[axis]);
            } else if (overlaps && d < 0 && lo[axis] >= bhi[axis]) { d = Math.max(d, bhi[axis] - lo[axis]); }
        }
        return d;
    }

    /**
     * Position and motion go under Pos0 to Pos5 and rotation is not saved here; Minecraft writes
     * Pos and Motion lists, Rotation and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        double[] v = {getX(), getY(), getZ(), deltaMovement.x, deltaMovement.y, deltaMovement.z};
        for (int i = 0; i < 6; i++) { tag.putDouble("Pos" + i, v[i]); }
        tag.put("NeoForgeData", persistentData);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("Pos0"), tag.getDouble("Pos1"), tag.getDouble("Pos2"));
        setDeltaMovement(tag.getDouble("Pos3"), tag.getDouble("Pos4"), tag.getDouble("Pos5"));
        persistentData = tag.getCompound("NeoForgeData");
        readAdditionalSaveData(tag);
    }
}
