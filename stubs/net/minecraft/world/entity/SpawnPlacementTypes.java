// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType() { };
    public static final SpawnPlacementType NO_RESTRICTIONS = new SpawnPlacementType() { };
}
