/*
 * Inherits the base slime's player hunting and melee goals, and overrides only its attribute
 * values and its texture name.
 */
package com.solmetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Slime Azul — a daytime slime, a little tougher and quicker than the green one.
 */
public class BlueSlime extends GreenSlime {

    public BlueSlime(EntityType<? extends BlueSlime> type, Level level) {
        super(type, level);
    }

    /**
     * Each later add replaces the value set by GreenSlime.createAttributes, so health goes from 16
     * to 24 while follow range 32 is kept.
     */
    public static AttributeSupplier.Builder createBlueAttributes() {
        return GreenSlime.createAttributes()
                .add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.MOVEMENT_SPEED, 0.35);
    }

    @Override
    public String getTextureName() {
        // SlimeRenderer turns this into textures/entity/blue_slime.png, which the mini blue slime
        // also uses.
        return "blue_slime";
    }
}
