/*
 * Registers one creative-mode inventory tab for the mod through a deferred register, with its
 * title taken from a translation key and the slime sword as its icon. The tab's contents come from
 * the displayItems callback, which reads item holders from ModItems when the tab is filled, so
 * TABS has to be attached to the mod event bus before the tab is built.
 */
package com.solmetor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "solmetor");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SLIME_WORLD = TABS.register("slime_world", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.solmetor.slime_world"))
            .icon(() -> new ItemStack(ModItems.SLIME_SWORD.get()))
            .displayItems((parameters, output) -> {
                output.accept(ModItems.SLIME_SWORD.get());
                output.accept(ModItems.SLIME_HELMET.get());
                output.accept(ModItems.SLIME_CHESTPLATE.get());
                output.accept(ModItems.SLIME_LEGGINGS.get());
                output.accept(ModItems.SLIME_BOOTS.get());
                output.accept(ModItems.GREEN_SLIME_BALL.get());
                output.accept(ModItems.BLUE_SLIME_BALL.get());
                output.accept(ModItems.PURPLE_SLIME_BALL.get());
                output.accept(ModItems.RAINBOW_SLIME_BALL.get());
                output.accept(ModItems.GREEN_SLIME_SPAWN_EGG.get());
                output.accept(ModItems.BLUE_SLIME_SPAWN_EGG.get());
                output.accept(ModItems.PURPLE_SLIME_SPAWN_EGG.get());
                output.accept(ModItems.STORM_SLIME_SPAWN_EGG.get());
            })
            .build());

    private ModCreativeTabs() {
    }
}
