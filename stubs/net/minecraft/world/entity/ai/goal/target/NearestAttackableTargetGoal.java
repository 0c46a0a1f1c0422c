// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private T found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; this.targetType = targetType; this.mustSee = mustSee; }
    private double range() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }
    private boolean valid(LivingEntity target) { return target != mob && target.canBeSeenAsEnemy() && mob.distanceToSqr(target) <= range() * range(); }
    @Override public boolean canContinueToUse() { return mob.getTarget() != null && valid(mob.getTarget()); }
    @Override public void start() { mob.setTarget(found); }
    @Override public void stop() { mob.setTarget(null); }

    /**
     * The search runs on every call here, whereas Minecraft checks only about one tick in ten for
     * this constructor.
     */
    @Override public boolean canUse() {
        found = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range(), 4.0, range()),
                target -> valid(target) && (!mustSee || mob.hasLineOfSight(target))).stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return found != null;
    }
}
