// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;
    private boolean crit, inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        super(type, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        pickup = owner instanceof Player ? Pickup.ALLOWED : Pickup.DISALLOWED;
    }

    public void setCritArrow(boolean crit) { this.crit = crit; }

    @Override public void tick() {
        super.tick();
        if (!inGround) { fly(0.05); }
    }

    /**
     * An arrow whose hurt call fails keeps flying here, whereas Minecraft bounces it back.
     */
    @Override protected void onHitEntity(EntityHitResult hit) {
        int damage = (int) Math.ceil(getDeltaMovement().length() * 2.0);
        if (crit) { damage += random.nextInt(damage / 2 + 2); }
        if (hit.getEntity().hurt(damageSources().arrow(this, getOwner()), damage)) { discard(); }
    }

    @Override protected void onHitBlock(BlockHitResult hit) { setPos(hit.getLocation()); setDeltaMovement(Vec3.ZERO); inGround = true; }
    public enum Pickup { DISALLOWED, ALLOWED }
}
