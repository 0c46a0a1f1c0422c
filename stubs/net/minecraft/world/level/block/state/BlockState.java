// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public boolean is(Block other) { return block == other; }
    /**
     * Only empty or not, while the game gives exact shapes.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!block.hasCollision()); }
}
