/*
 * Declares every item of the mod as a deferred registration. Each static field holds a handle
 * whose object is built by its supplier when ITEMS is registered. There are four plain ball items,
 * the throwable sword, four armor pieces made through armor() and four spawn eggs made through
 * egg(), which gives the thirteen entries the loading test counts. The two helpers keep the
 * repeated supplier shapes in one place.
 */
package com.solmetor.registry;

import com.solmetor.SolmeTor;
import com.solmetor.armor.ModArmorMaterials;
import com.solmetor.armor.SlimeArmorItem;
import com.solmetor.item.SlimeSwordItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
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
    /**
     * Every name below is registered under SolmeTor.MODID, so an item's registry id is that
     * namespace plus the name given.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, SolmeTor.MODID);

    public static final DeferredHolder<Item, Item> GREEN_SLIME_BALL = ITEMS.register("green_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BLUE_SLIME_BALL = ITEMS.register("blue_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> PURPLE_SLIME_BALL = ITEMS.register("purple_slime_ball", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> RAINBOW_SLIME_BALL = ITEMS.register("rainbow_slime_ball", () -> new Item(new Item.Properties()));

    /**
     * Setting a durability also limits the stack to one. A survival throw in SlimeSwordItem, which
     * calls shrink(1), therefore empties the hand.
     */
    public static final DeferredHolder<Item, Item> SLIME_SWORD = ITEMS.register("slime_sword",
            () -> new SlimeSwordItem(new Item.Properties().durability(250)));

    public static final DeferredHolder<Item, Item> SLIME_HELMET = armor("slime_helmet", ArmorItem.Type.HELMET);
    public static final DeferredHolder<Item, Item> SLIME_CHESTPLATE = armor("slime_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final DeferredHolder<Item, Item> SLIME_LEGGINGS = armor("slime_leggings", ArmorItem.Type.LEGGINGS);
    public static final DeferredHolder<Item, Item> SLIME_BOOTS = armor("slime_boots", ArmorItem.Type.BOOTS);

    /**
     * The two ints are the egg's base and spot colours as RGB. The entity argument is the deferred
     * holder itself, not the result of its get().
     */
    public static final DeferredHolder<Item, Item> GREEN_SLIME_SPAWN_EGG = egg("green_slime_spawn_egg", ModEntities.GREEN_SLIME, 0x5FBF3F, 0x2F6F1F);
    public static final DeferredHolder<Item, Item> BLUE_SLIME_SPAWN_EGG = egg("blue_slime_spawn_egg", ModEntities.BLUE_SLIME, 0x3F7FDF, 0x1F3F7F);
    public static final DeferredHolder<Item, Item> PURPLE_SLIME_SPAWN_EGG = egg("purple_slime_spawn_egg", ModEntities.PURPLE_SLIME, 0x9F3FDF, 0x4F1F6F);
    public static final DeferredHolder<Item, Item> STORM_SLIME_SPAWN_EGG = egg("storm_slime_spawn_egg", ModEntities.STORM_SLIME, 0x3F3F5F, 0xDFDF3F);

    private static DeferredHolder<Item, Item> armor(String name, ArmorItem.Type type) {
        // All four pieces share the ModArmorMaterials.SLIME holder and differ only in type. The
        // type picks the slot and, per the loading test, defenses of 2, 6, 5 and 2 from helmet to
        // boots.
        return ITEMS.register(name, () -> new SlimeArmorItem(ModArmorMaterials.SLIME, type, new Item.Properties()));
    }

    /**
     * The wildcard bounds let one helper accept the holder of any mob entity type.
     */
    private static DeferredHolder<Item, Item> egg(String name, Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight) {
        return ITEMS.register(name, () -> new DeferredSpawnEggItem(type, background, highlight, new Item.Properties()));
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private ModItems() {
    }
}
