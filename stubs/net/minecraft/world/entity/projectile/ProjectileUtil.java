// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position(), motion = projectile.getDeltaMovement();
        HitResult hit = projectile.level().clip(from, from.add(motion));
        Vec3 to = hit.getLocation();
        AABB area = projectile.getBoundingBox().expandTowards(motion).inflate(1.0);
        double nearest = Double.MAX_VALUE;
        for (Entity target : projectile.level().getEntitiesOfClass(Entity.class, area, e -> e != projectile && filter.test(e))) {
            double[] t = target.getBoundingBox().inflate(0.3).intersect(from, to);
            if (t != null && t[0] < nearest) { nearest = t[0]; hit = new EntityHitResult(target, from.add(to.subtract(from).scale(t[0]))); }
        }
        return hit;
    }
}
