// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
    public final boolean isClientSide;
    /**
     * Seeded with 0, so every run draws the same numbers, unlike the game's level random.
     */
    public final RandomSource random = RandomSource.create(0);
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    private int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
    protected long gameTime, dayTime;
    protected boolean thundering;
    protected Level(ResourceKey<Level> dimension, boolean isClientSide) { this.dimension = dimension; this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    public GameRules getGameRules() { return gameRules; }
    public DamageSources damageSources() { return damageSources; }
    public HolderLookup.Provider registryAccess() { return REGISTRIES; }
    public long getGameTime() { return gameTime; }
    public boolean isThundering() { return thundering; }
    public boolean isNight() { return !isDay(); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }
    public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ()); }
    public boolean noCollision(AABB box) { return blockBoxes(box).stream().noneMatch(box::intersects); }
    /**
     * Ignores the entity, unlike the game, which also checks entity collisions and the world
     * border.
     */
    public boolean noCollision(Entity entity, AABB box) { return noCollision(box); }
    /**
     * Always adds the entity and returns true, with no check for a duplicate UUID.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public List<? extends Player> players() { return all(Player.class); }
    public Entity getEntity(UUID id) { return all(Entity.class).stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    /**
     * Neither sound method plays anything here.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { }

    /**
     * Uses a fixed window of day time plus thunder, while the game derives this from sky darkening
     * and ignores plain time.
     */
    public boolean isDay() { long time = dayTime % 24000; return !thundering && (time < 12542 || time >= 23460); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        minY = Math.min(minY, pos.getY());
        maxY = Math.max(maxY, pos.getY());
        return true;
    }

    /**
     * Ignores the heightmap type and scans only between the lowest and highest blocks ever set,
     * giving -64 for an empty column, while the game reads stored heightmaps.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = maxY; y >= minY; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).is(Blocks.AIR)) { return y + 1; }
        }
        return -64;
    }

    private List<BlockPos> blocksIn(AABB box) {
        List<BlockPos> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x <= box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y <= box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z <= box.maxZ; z++) { out.add(new BlockPos(x, y, z)); }
            }
        }
        return out;
    }

    public List<AABB> blockBoxes(AABB box) { return blocksIn(box).stream().filter(pos -> !getBlockState(pos).getCollisionShape(this, pos).isEmpty()).map(AABB::new).toList(); }

    public boolean containsAnyLiquid(AABB box) { return blocksIn(box).stream().map(this::getBlockState).anyMatch(state -> state.is(Blocks.WATER) || state.is(Blocks.LAVA)); }

    public BlockHitResult clip(Vec3 from, Vec3 to) {
        double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, next = new double[3];
        int[] p = new int[3];
        for (int i = 0; i < 3; i++) { p[i] = (int) Math.floor(o[i]); next[i] = d[i] == 0 ? 2 : ((d[i] > 0 ? p[i] + 1 : p[i]) - o[i]) / d[i]; }
        while (true) {
            BlockPos pos = new BlockPos(p[0], p[1], p[2]);
            double[] t = getBlockState(pos).getCollisionShape(this, pos).isEmpty() ? null : new AABB(pos).intersect(from, to);
            if (t != null && t[1] >= 0) {
                int a = (int) t[1];
                Direction face = a == 0 ? (d[0] > 0 ? Direction.WEST : Direction.EAST) : a == 1 ? (d[1] > 0 ? Direction.DOWN : Direction.UP) : (d[2] > 0 ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(from.add(to.subtract(from).scale(t[0])), face, pos, false);
            }
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[a] > 1) { return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z)); }
            p[a] += d[a] > 0 ? 1 : -1;
            next[a] += Math.abs(1 / d[a]);
        }
    }

    protected <T> List<T> all(Class<T> type) { return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList(); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return all(type).stream().filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) { entity.tickCount++; entity.tick(); }
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
