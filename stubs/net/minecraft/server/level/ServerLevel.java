// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }
    @Override public ServerLevel getLevel() { return this; }
    @Override public List<ServerPlayer> players() { return all(ServerPlayer.class); }
    public void setDayTime(long time) { dayTime = time; }
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.thundering = raining && thundering; }

    public boolean isPositionEntityTicking(BlockPos pos) {
        return players().stream().anyMatch(p -> Math.abs(p.getX() - pos.getX()) < 128 && Math.abs(p.getZ() - pos.getZ()) < 128);
    }

    /**
     * Sends nothing and returns 0 here; Minecraft sends the particles to nearby players and
     * returns how many it reached.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
