/*
 * A thrown item that deals a fixed 4 damage to any entity it strikes and then removes itself on
 * the server, whether it hit an entity or a block. The shooter constructor records the thrower as
 * owner, so the damage is credited to it.
 */
package com.solmetor.entity;

import com.solmetor.registry.ModEntities;
import com.solmetor.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Slime ball spat by the storm slime. It shows the ball item it was given, hurts what it hits
 * and breaks on any hit.
 */
public class SlimeBallProjectile extends ThrowableItemProjectile {

    public static final float DAMAGE = 4.0F;

    public SlimeBallProjectile(EntityType<? extends SlimeBallProjectile> type, Level level) {
        super(type, level);
    }

    public SlimeBallProjectile(Level level, LivingEntity shooter) {
        super(ModEntities.SLIME_BALL_PROJECTILE.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        // This is the item shown when none was set with setItem. The volley test accepts green,
        // blue or purple ball items on spat balls.
        return ModItems.GREEN_SLIME_BALL.get();
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        super.onHitEntity(hit);
        // The source names this ball as the direct cause and its owner as the attacker. In the
        // test, a green slime hit by one drops from 16 to 12.
        hit.getEntity().hurt(damageSources().thrown(this, getOwner()), DAMAGE);
    }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        // Only the server discards the ball.
        if (!level().isClientSide) {
            discard();
        }
    }
}
