// Stand-in for Minecraft.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions ITEM_SLIME = new ParticleOptions() { };
    public static final ParticleOptions PORTAL = new ParticleOptions() { };
}
