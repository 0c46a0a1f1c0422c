// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class EntityType<T extends Entity> {
    /**
     * Create throws for types built with createNothing, because their factory is null here,
     * whereas Minecraft's factory returns null.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).build("player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>createNothing(MobCategory.MISC).sized(0.25F, 0.25F).build("item");
    public static final EntityType<Arrow> ARROW = Builder.<Arrow>createNothing(MobCategory.MISC).sized(0.5F, 0.5F).build("arrow");
    private final EntityFactory<T> factory;
    private final float width, height;
    final float eyeHeight;

    private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public T create(Level level) { return factory.create(this, level); }
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) { return spawn(level, null, pos, reason, false, false); }

    /**
     * Both offset flags are ignored and no spawn finalization runs here, unlike Minecraft.
     */
    public T spawn(ServerLevel level, Consumer<T> init, BlockPos pos, MobSpawnType reason, boolean offsetY, boolean offsetYMore) {
        T entity = create(level);
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        if (init != null) { init.accept(entity); }
        level.addFreshEntity(entity);
        return entity;
    }

    public AABB getSpawnAABB(double x, double y, double z) { double half = width / 2.0; return new AABB(x - half, y, z - half, x + half, y + height, z + half); }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null); }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }

        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }

        /**
         * These two ignore their argument here, whereas Minecraft stores both settings.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }

        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight); }
    }
}
