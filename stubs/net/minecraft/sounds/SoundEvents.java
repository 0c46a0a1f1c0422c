// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent SLIME_SQUISH = of("entity.slime.squish");
    public static final SoundEvent SLIME_BLOCK_PLACE = of("block.slime_block.place");
    public static final SoundEvent SLIME_BLOCK_HIT = of("block.slime_block.hit");
    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent TRIDENT_HIT = of("item.trident.hit");
    public static final SoundEvent TRIDENT_HIT_GROUND = of("item.trident.hit_ground");
    public static final SoundEvent ITEM_PICKUP = of("entity.item.pickup");
    /**
     * These events are not put in the sound registry here, unlike Minecraft, which registers each
     * one.
     */
    private static SoundEvent of(String name) { return new SoundEvent(ResourceLocation.withDefaultNamespace(name)); }
}
