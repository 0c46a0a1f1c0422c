/*
 * Registers the slime armor material through a deferred register, which has to be attached to the
 * mod bus before the SLIME holder can resolve. The material sets defense per slot, enchantability
 * 9, the slime squish equip sound, purple slime balls as the repair ingredient and one texture
 * layer, with no toughness or knockback resistance.
 */
package com.solmetor.armor;

import com.solmetor.SolmeTor;
import com.solmetor.registry.ModItems;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, SolmeTor.MODID);

    public static final TagKey<Item> SLIME_BALLS = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath(SolmeTor.MODID, "slime_balls")
    );

    /**
     * Arguments follow the ArmorMaterial record order: defense map, enchantability, equip sound,
     * repair ingredient supplier, texture layers, toughness, knockback resistance. The repair
     * ingredient is a supplier, so the purple slime ball item is looked up only when repair is
     * checked, after items exist.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SLIME =
            ARMOR_MATERIALS.register("slime", () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        // The four worn pieces add up to 2 + 5 + 6 + 2 = 15 defense.
                        map.put(ArmorItem.Type.BOOTS, 2);
                        map.put(ArmorItem.Type.LEGGINGS, 5);
                        map.put(ArmorItem.Type.CHESTPLATE, 6);
                        map.put(ArmorItem.Type.HELMET, 2);
                        // The BODY slot also gets 5, but the set check in SlimeArmor never looks
                        // at that slot.
                        map.put(ArmorItem.Type.BODY, 5);
                    }),
                    9,
                    equipSound(),
                    () -> Ingredient.of(ModItems.PURPLE_SLIME_BALL.get()),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(SolmeTor.MODID, "slime_armor"))),
                    0.0F,
                    0.0F
            ));

    /**
     * Wraps the vanilla sound event as a registry holder, the form the material's equip sound must
     * take.
     */
    private static Holder<SoundEvent> equipSound() {
        return BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.SLIME_SQUISH);
    }

    private ModArmorMaterials() {
    }
}
