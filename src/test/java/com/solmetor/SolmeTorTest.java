package com.solmetor;

import static org.junit.jupiter.api.Assertions.*;

import com.solmetor.armor.ModArmorMaterials;
import com.solmetor.registry.ModCreativeTabs;
import com.solmetor.registry.ModEntities;
import com.solmetor.registry.ModItems;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.Test;

class SolmeTorTest extends ModTest {
    private static List<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("solmetor")).map(id -> id.getPath()).toList();
    }

    @Test
    void loadingRegistersContentAttributesPlacementsAndGameBusListeners() {
        assertEquals(8, ids(BuiltInRegistries.ENTITY_TYPE).size());
        assertEquals(13, ids(BuiltInRegistries.ITEM).size());
        assertEquals(List.of("slime_world"), ids(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(List.of("slime"), ids(BuiltInRegistries.ARMOR_MATERIAL));
        List<EntityType<?>> mobs = List.of(ModEntities.GREEN_SLIME.get(), ModEntities.BLUE_SLIME.get(), ModEntities.PURPLE_SLIME.get(),
                ModEntities.STORM_SLIME.get(), ModEntities.MINI_BLUE_SLIME.get(), ModEntities.MINI_PURPLE_SLIME.get());
        mobs.forEach(type -> assertTrue(DefaultAttributes.hasSupplier(type)));
        mobs.subList(0, 4).forEach(type -> assertSame(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(type)));
        assertFalse(DefaultAttributes.hasSupplier(ModEntities.SLIME_SWORD_PROJECTILE.get()));

        ServerPlayer player = player(overworld(), 0, 65, 0);
        wear(player, 4);
        assertTrue(NeoForge.EVENT_BUS.post(new LivingFallEvent(player, 20, 1)).isCanceled());
    }

    @Test
    void creativeTabShowsTheSwordIconAndTheItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.SLIME_WORLD.get();
        assertEquals("itemGroup.solmetor.slime_world", tab.getDisplayName().getContents().getKey());
        assertSame(ModItems.SLIME_SWORD.get(), tab.getIconItem().getItem());
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of("slime_sword", "slime_helmet", "slime_chestplate", "slime_leggings", "slime_boots",
                        "green_slime_ball", "blue_slime_ball", "purple_slime_ball", "rainbow_slime_ball",
                        "green_slime_spawn_egg", "blue_slime_spawn_egg", "purple_slime_spawn_egg", "storm_slime_spawn_egg"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
    }

    @Test
    void slimeArmorHasItsMaterialAndATranslatedTooltip() throws IOException {
        List<ArmorItem> pieces = armor();
        assertEquals(List.of(2, 6, 5, 2), pieces.stream().map(ArmorItem::getDefense).toList());
        assertEquals(15, pieces.stream().mapToInt(ArmorItem::getDefense).sum());
        assertEquals(9, pieces.get(0).getEnchantmentValue());
        ArmorMaterial material = ModArmorMaterials.SLIME.get();
        assertSame(SoundEvents.SLIME_SQUISH, material.equipSound().value());
        ItemStack helmet = new ItemStack(pieces.get(0));
        assertTrue(pieces.get(0).isValidRepairItem(helmet, new ItemStack(ModItems.PURPLE_SLIME_BALL.get())));
        assertFalse(pieces.get(0).isValidRepairItem(helmet, new ItemStack(ModItems.GREEN_SLIME_BALL.get())));
        ArmorMaterial.Layer layer = material.layers().get(0);
        assertEquals("solmetor:textures/models/armor/slime_armor_layer_1.png", layer.texture(false).toString());
        assertTrue(resourceExists(layer.texture(false).getPath()) && resourceExists(layer.texture(true).getPath()));

        List<Component> tooltip = new ArrayList<>();
        pieces.get(0).appendHoverText(helmet, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals(5, tooltip.size());
        String lang;
        try (InputStream in = getClass().getResourceAsStream("/assets/solmetor/lang/en_us.json")) {
            lang = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Component line : tooltip) {
            assertTrue(lang.matches("(?s).*\"" + line.getContents().getKey() + "\": \"[^\"]+\".*"), line.getContents().getKey());
        }
    }
}
