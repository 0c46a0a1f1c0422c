/*
 * Connects the mod's content to the loader when the mod is constructed. Deferred registers for
 * entities, items, creative tabs and armor materials are bound to the mod event bus, along with
 * the attribute and spawn-placement listeners, while the level-tick spawner and the slime armor
 * gameplay handlers go on the global NeoForge bus.
 */
package com.solmetor;

import com.solmetor.armor.ModArmorMaterials;
import com.solmetor.armor.SlimeArmorEvents;
import com.solmetor.registry.ModCreativeTabs;
import com.solmetor.registry.ModEntities;
import com.solmetor.registry.ModItems;
import com.solmetor.registry.SlimeSpawner;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SolmeTor.MODID)
public class SolmeTor {
    public static final String MODID = "solmetor";

    public SolmeTor(IEventBus modBus) {
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modBus);
        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModEntities::registerSpawnPlacements);
        // Gameplay events fire on the global game bus, not on the mod bus passed to the
        // constructor.
        NeoForge.EVENT_BUS.addListener(SlimeSpawner::onLevelTick);
        NeoForge.EVENT_BUS.addListener(SlimeArmorEvents::onFall);
        NeoForge.EVENT_BUS.addListener(SlimeArmorEvents::onPlayerTickPre);
        NeoForge.EVENT_BUS.addListener(SlimeArmorEvents::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(SlimeArmorEvents::onProjectileImpact);
    }
}
