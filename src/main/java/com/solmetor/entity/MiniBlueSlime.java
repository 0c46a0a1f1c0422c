package com.solmetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Mini blue slime summoned by purple and storm slimes. It extends GreenSlime, not BlueSlime or
 * MiniPurpleSlime, because the summoners count each mini class apart.
 */
public class MiniBlueSlime extends GreenSlime {

    public MiniBlueSlime(EntityType<? extends MiniBlueSlime> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMiniAttributes() {
        return GreenSlime.createAttributes()
                .add(Attributes.MAX_HEALTH, 6.0)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.MOVEMENT_SPEED, 0.4);
    }

    /** Drawn with the blue slime's skin at half size. */
    @Override
    public String getTextureName() {
        return "blue_slime";
    }
}
