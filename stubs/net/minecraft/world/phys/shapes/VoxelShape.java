// Stand-in for Minecraft 1.21.1: a full cube, or empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) { }
