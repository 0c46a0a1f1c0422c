/*
 * Checks what loading leaves behind after the shared ModTest startup: entry counts under the mod
 * namespace in four registries, the creative tab's title, icon and order, the armor material and
 * tooltip, and the client renderer map. Many assertions read files from the test classpath under
 * /assets/solmetor. Textures, item models and language keys that the code names must therefore
 * exist as resources too.
 */
package com.solmetor;

import static org.junit.jupiter.api.Assertions.*;

import com.solmetor.armor.ModArmorMaterials;
import com.solmetor.entity.*;
import com.solmetor.registry.*;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTest {
    @Test
    void loadingRegistersTheContentUnderTheModId() {
        // Counts are given in stream order: 8 entity types (six slimes and two projectiles), 13
        // items, one creative tab and one armor material. An added registration changes one of
        // these numbers.
        assertEquals(List.of(8L, 13L, 1L, 1L), Stream.of(BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB,
                BuiltInRegistries.ARMOR_MATERIAL).map(r -> r.keySet().stream().filter(id -> id.getNamespace().equals("solmetor")).count()).toList());
    }

    @Test
    void creativeTabShowsTheSwordIconAndTheItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.SLIME_WORLD.get();
        assertEquals("itemGroup.solmetor.slime_world", tab.getDisplayName().getContents().getKey());
        assertSame(ModItems.SLIME_SWORD.get(), tab.getIconItem().getItem());
        // The tab's display list is filled by buildContents, so buildContents runs before the list
        // is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // Only registry paths are compared, joined through a List's toString. Order matters and
        // namespaces are ignored.
        assertEquals("[slime_sword, slime_helmet, slime_chestplate, slime_leggings, slime_boots, green_slime_ball, blue_slime_ball, "
                        + "purple_slime_ball, rainbow_slime_ball, green_slime_spawn_egg, blue_slime_spawn_egg, purple_slime_spawn_egg, storm_slime_spawn_egg]",
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList().toString());
    }

    @Test
    void slimeArmorHasItsMaterialAndATranslatedTooltip() throws Exception {
        List<ArmorItem> pieces = armor();
        // The values are in armor() order: helmet, chestplate, leggings, boots.
        assertEquals(List.of(2, 6, 5, 2), pieces.stream().map(ArmorItem::getDefense).toList());
        assertEquals(9, pieces.get(0).getEnchantmentValue());
        ArmorMaterial material = ModArmorMaterials.SLIME.get();
        assertSame(SoundEvents.SLIME_SQUISH, material.equipSound().value());
        ItemStack helmet = new ItemStack(pieces.get(0));
        assertTrue(pieces.get(0).isValidRepairItem(helmet, new ItemStack(ModItems.PURPLE_SLIME_BALL.get())));
        // texture(false) asks for the outer model's layer. Its path must match exactly and must
        // also exist as a file.
        ResourceLocation layer = material.layers().get(0).texture(false);
        assertEquals("solmetor:textures/models/armor/slime_armor_layer_1.png", layer.toString());
        assertTrue(resourceExists(layer.getPath()));
        List<Component> tooltip = new ArrayList<>();
        pieces.get(0).appendHoverText(helmet, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // Each of the five lines must be a translation key that appears in en_us.json with a
        // non-empty quoted value.
        assertEquals(5, tooltip.size());
        String lang = new String(getClass().getResourceAsStream("/assets/solmetor/lang/en_us.json").readAllBytes());
        // The (?s) flag lets .* span newlines, so the pattern matches the whole file when the key
        // is followed by a colon and a quoted value.
        tooltip.forEach(line -> assertTrue(lang.matches("(?s).*\"" + line.getContents().getKey() + "\": \"[^\"]+\".*")));
    }

    @SuppressWarnings("unchecked")
    @Test
    void clientDrawsSlimesWithExistingTexturesAndProjectilesAsTheirItem() throws Exception {
        // Builds every registered renderer the way the client does, which runs the factories added
        // by SolmeTorClient.
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        ClientLevel level = new ClientLevel();
        for (EntityType<? extends GreenSlime> type : slimes()) {
            GreenSlime slime = type.create(level);
            EntityRenderer<GreenSlime> renderer = (EntityRenderer<GreenSlime>) renderers.get(type);
            // Ticks 0 to 192 cover two full passes of 96 frames. Tick 191 gives 191 / 2 = 95,
            // which is f95. Tick 192 gives 96 % 96 = 0, which wraps back to f00.
            for (slime.tickCount = 0; slime.tickCount <= 192; slime.tickCount++) {
                ResourceLocation texture = renderer.getTextureLocation(slime);
                assertTrue(texture.getNamespace().equals("solmetor") && resourceExists(texture.getPath()), texture.toString());
                if (slime instanceof StormSlime) {
                    // For example, tickCount 37 gives 37 / 2 = 18, which is
                    // textures/entity/storm_slime/f18.png.
                    assertEquals(String.format("textures/entity/storm_slime/f%02d.png", slime.tickCount / 2 % 96), texture.getPath());
                }
            }
        }
        assertInstanceOf(ThrownItemRenderer.class, renderers.get(ModEntities.SLIME_BALL_PROJECTILE.get()));
        assertInstanceOf(ThrownItemRenderer.class, renderers.get(ModEntities.SLIME_SWORD_PROJECTILE.get()));
        ItemStack sword = new ItemStack(ModItems.SLIME_SWORD.get());
        // The thrown sword must report the very stack object it was constructed with.
        assertSame(sword, new ThrownSlimeSword(level, new Player(level), sword).getItem());
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            String model = new String(getClass().getResourceAsStream("/assets/solmetor/models/item/" + id.getPath() + ".json").readAllBytes());
            // When the model has a layer0 texture in the mod namespace, only the captured path is
            // kept. Otherwise replaceAll returns the text unchanged, and the next line then checks
            // no texture.
            String layer = model.replaceAll("(?s).*\"layer0\": \"solmetor:([^\"]+)\".*", "$1");
            assertTrue(layer.equals(model) || resourceExists("textures/" + layer + ".png"), id.toString());
        }
    }
}
