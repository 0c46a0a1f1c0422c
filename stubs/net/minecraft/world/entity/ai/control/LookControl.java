// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class LookControl {
    private final Mob mob;
    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Yaw is set at once here, ignoring both limits and pitch, unlike Minecraft.
     */
    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        Vec3 d = entity.getEyePosition().subtract(mob.getEyePosition());
        mob.setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0F);
    }
}
