package com.solmetor.registry;

import com.solmetor.SolmeTor;
import com.solmetor.armor.ModArmorMaterials;
import com.solmetor.armor.SlimeArmorItem;
import com.solmetor.item.SlimeSwordItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * ITEMS must be registered on the mod event bus. The armor pieces and spawn eggs take their
 * material and entity types as holders, so they resolve only when used.
 */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, SolmeTor.MODID);

    public static final DeferredHolder<Item, Item> GREEN_SLIME_BALL = ITEMS.register("green_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BLUE_SLIME_BALL = ITEMS.register("blue_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> PURPLE_SLIME_BALL = ITEMS.register("purple_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> RAINBOW_SLIME_BALL = ITEMS.register("rainbow_slime_ball", () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> SLIME_SWORD = ITEMS.register("slime_sword",
            () -> new SlimeSwordItem(new Item.Properties().durability(250)));

    public static final DeferredHolder<Item, Item> SLIME_HELMET = ITEMS.register("slime_helmet",
            () -> new SlimeArmorItem(ModArmorMaterials.SLIME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final DeferredHolder<Item, Item> SLIME_CHESTPLATE = ITEMS.register("slime_chestplate",
            () -> new SlimeArmorItem(ModArmorMaterials.SLIME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final DeferredHolder<Item, Item> SLIME_LEGGINGS = ITEMS.register("slime_leggings",
            () -> new SlimeArmorItem(ModArmorMaterials.SLIME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final DeferredHolder<Item, Item> SLIME_BOOTS = ITEMS.register("slime_boots",
            () -> new SlimeArmorItem(ModArmorMaterials.SLIME, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final DeferredHolder<Item, Item> GREEN_SLIME_SPAWN_EGG = ITEMS.register("green_slime_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.GREEN_SLIME, 0x5FBF3F, 0x2F6F1F, new Item.Properties()));
    public static final DeferredHolder<Item, Item> BLUE_SLIME_SPAWN_EGG = ITEMS.register("blue_slime_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.BLUE_SLIME, 0x3F7FDF, 0x1F3F7F, new Item.Properties()));
    public static final DeferredHolder<Item, Item> PURPLE_SLIME_SPAWN_EGG = ITEMS.register("purple_slime_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.PURPLE_SLIME, 0x9F3FDF, 0x4F1F6F, new Item.Properties()));
    public static final DeferredHolder<Item, Item> STORM_SLIME_SPAWN_EGG = ITEMS.register("storm_slime_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.STORM_SLIME, 0x3F3F5F, 0xDFDF3F, new Item.Properties()));

    private ModItems() {
    }
}
