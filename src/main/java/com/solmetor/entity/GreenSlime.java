package com.solmetor.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Slime Verde — the base slime. Every other slime extends it and keeps its behaviour: it hunts
 * the nearest player and hits it in melee for its attack damage.
 */
public class GreenSlime extends PathfinderMob {

    public GreenSlime(EntityType<? extends GreenSlime> type, Level level) {
        super(type, level);
    }

    /**
     * Follow range 32 matches the purple and storm slimes' 32-block summon and spit ranges.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0)
                .add(Attributes.ATTACK_DAMAGE, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    /** Green and blue slimes need grass directly below. */
    public static boolean checkGrassSpawnRules(EntityType<? extends GreenSlime> type,
                                               ServerLevelAccessor level,
                                               MobSpawnType reason,
                                               BlockPos pos,
                                               RandomSource random) {
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
    }

    /** Path under textures/entity/, without the .png. */
    public String getTextureName() {
        return "green_slime";
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, false));
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
