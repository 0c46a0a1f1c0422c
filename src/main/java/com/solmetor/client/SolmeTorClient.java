/*
 * Wires the client renderers into startup. The constructor adds registerRenderers as a listener on
 * the mod bus it is handed. When the renderer-registration event fires, each of the mod's eight
 * entity types gets a renderer factory. The six slime types share SlimeRenderer, which builds each
 * texture path from the entity's own texture name.
 */
package com.solmetor.client;

import com.solmetor.SolmeTor;
import com.solmetor.registry.ModEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-only half of the mod: the game constructs it beside SolmeTor on a client.
 */
@Mod(value = SolmeTor.MODID, dist = Dist.CLIENT)
public class SolmeTorClient {
    public SolmeTorClient(IEventBus modBus) {
        // The listener runs only when the bus posts RegisterRenderers, so the get() calls below
        // happen after the entity types are registered.
        modBus.addListener(SolmeTorClient::registerRenderers);
    }

    /** Both projectiles are drawn as the item they carry. */
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // A type with no line here has no renderer, and the loading test looks up each slime type
        // in the renderer map and expects one.
        event.registerEntityRenderer(ModEntities.GREEN_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.BLUE_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.PURPLE_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.MINI_BLUE_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.MINI_PURPLE_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.STORM_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.SLIME_SWORD_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SLIME_BALL_PROJECTILE.get(), ThrownItemRenderer::new);
    }
}
