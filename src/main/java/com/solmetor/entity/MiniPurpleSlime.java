package com.solmetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Mini purple slime summoned by storm slimes. It extends GreenSlime, not PurpleSlime, so it
 * does not summon minis of its own.
 */
public class MiniPurpleSlime extends GreenSlime {

    public MiniPurpleSlime(EntityType<? extends MiniPurpleSlime> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMiniAttributes() {
        return GreenSlime.createAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.4);
    }

    /** Drawn with the purple slime's skin at half size. */
    @Override
    public String getTextureName() {
        return "purple_slime";
    }
}
