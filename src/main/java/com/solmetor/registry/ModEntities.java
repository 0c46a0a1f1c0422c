/*
 * Declares entity types for the mod's slimes and two thrown projectiles, and supplies handlers
 * that attach mob data to the slime types. Each holder wraps a supplier, so no EntityType is built
 * until the register fires. registerAttributes and registerSpawnPlacements resolve the holders
 * with get(), so they must run after that point. The slimes use MobCategory.CREATURE and the
 * projectiles use MISC. Only the six slime types get attributes, and only the four full-size ones
 * get spawn placements.
 */
package com.solmetor.registry;

import com.solmetor.entity.BlueSlime;
import com.solmetor.entity.GreenSlime;
import com.solmetor.entity.MiniBlueSlime;
import com.solmetor.entity.MiniPurpleSlime;
import com.solmetor.entity.PurpleSlime;
import com.solmetor.entity.SlimeBallProjectile;
import com.solmetor.entity.StormSlime;
import com.solmetor.entity.ThrownSlimeSword;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All types register under the "solmetor" namespace. ENTITY_TYPES must be attached to the mod
 * event bus before these holders resolve.
 */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "solmetor");

    /**
     * Full-size slimes use a 1.04 by 1.04 hitbox and are tracked by clients within 10 chunks. The
     * green, blue, purple and storm types share these numbers.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GreenSlime>> GREEN_SLIME = ENTITY_TYPES.register(
            "green_slime",
            () -> EntityType.Builder.of(GreenSlime::new, MobCategory.CREATURE)
                    .sized(1.04F, 1.04F)
                    .clientTrackingRange(10)
                    .build("green_slime")
    );
    public static final DeferredHolder<EntityType<?>, EntityType<BlueSlime>> BLUE_SLIME = ENTITY_TYPES.register("blue_slime",
            () -> EntityType.Builder.of(BlueSlime::new, MobCategory.CREATURE)
                    .sized(1.04F, 1.04F)
                    .clientTrackingRange(10)
                    .build("blue_slime"));
    public static final DeferredHolder<EntityType<?>, EntityType<PurpleSlime>> PURPLE_SLIME = ENTITY_TYPES.register("purple_slime",
            () -> EntityType.Builder.of(PurpleSlime::new, MobCategory.CREATURE)
                    .sized(1.04F, 1.04F)
                    .clientTrackingRange(10)
                    .build("purple_slime"));
    /**
     * Mini variants are exactly half the full size (0.52 = 1.04 / 2) and have a shorter tracking
     * range of 8 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MiniBlueSlime>> MINI_BLUE_SLIME = ENTITY_TYPES.register("mini_blue_slime",
            () -> EntityType.Builder.of(MiniBlueSlime::new, MobCategory.CREATURE)
                    .sized(0.52F, 0.52F)
                    .clientTrackingRange(8)
                    .build("mini_blue_slime"));
    public static final DeferredHolder<EntityType<?>, EntityType<MiniPurpleSlime>> MINI_PURPLE_SLIME = ENTITY_TYPES.register("mini_purple_slime",
            () -> EntityType.Builder.of(MiniPurpleSlime::new, MobCategory.CREATURE)
                    .sized(0.52F, 0.52F)
                    .clientTrackingRange(8)
                    .build("mini_purple_slime"));
    public static final DeferredHolder<EntityType<?>, EntityType<StormSlime>> STORM_SLIME = ENTITY_TYPES.register("storm_slime",
            () -> EntityType.Builder.of(StormSlime::new, MobCategory.CREATURE)
                    .sized(1.04F, 1.04F)
                    .clientTrackingRange(10)
                    .build("storm_slime"));
    /**
     * The explicit type argument on of() fixes the builder to ThrownSlimeSword. updateInterval(2)
     * sends position updates every 2 ticks, within a 6-chunk range.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownSlimeSword>> SLIME_SWORD_PROJECTILE = ENTITY_TYPES.register(
            "slime_sword_projectile",
            () -> EntityType.Builder.<ThrownSlimeSword>of(ThrownSlimeSword::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .clientTrackingRange(6)
                    .updateInterval(2)
                    .build("slime_sword_projectile")
    );
    /**
     * Registered under the path green_slime_ball, which becomes this type's id. Position updates
     * go out every 10 ticks, five times less often than the sword's 2.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlimeBallProjectile>> SLIME_BALL_PROJECTILE = ENTITY_TYPES.register(
            "green_slime_ball",
            () -> EntityType.Builder.<SlimeBallProjectile>of(SlimeBallProjectile::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("green_slime_ball")
    );

    private ModEntities() {
    }

    /**
     * Handler for the attribute creation event that maps each slime type to its built attribute
     * set. A mob type added above needs a matching put here, or it has no attribute set to spawn
     * with. The two projectile types get no entry.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(GREEN_SLIME.get(), GreenSlime.createAttributes().build());
        event.put(BLUE_SLIME.get(), BlueSlime.createBlueAttributes().build());
        event.put(PURPLE_SLIME.get(), PurpleSlime.createPurpleAttributes().build());
        event.put(MINI_BLUE_SLIME.get(), MiniBlueSlime.createMiniAttributes().build());
        event.put(MINI_PURPLE_SLIME.get(), MiniPurpleSlime.createMiniAttributes().build());
        event.put(STORM_SLIME.get(), StormSlime.createStormAttributes().build());
    }

    /**
     * Handler that sets where natural spawning may place the four full-size slimes: on the ground,
     * at the topmost position not counting leaves, subject to each type's predicate. REPLACE
     * discards any placement already registered for the type instead of combining the predicates.
     * Blue uses the green grass predicate, the same one SlimeSpawner passes for it, so the two
     * should change together.
     */
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(
                GREEN_SLIME.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                GreenSlime::checkGrassSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                BLUE_SLIME.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                GreenSlime::checkGrassSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                PURPLE_SLIME.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                PurpleSlime::checkPurpleSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                STORM_SLIME.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                StormSlime::checkStormSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
