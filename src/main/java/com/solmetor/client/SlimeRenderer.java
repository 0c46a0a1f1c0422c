package com.solmetor.client;

import com.solmetor.SolmeTor;
import com.solmetor.entity.GreenSlime;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla slime model; the texture is asked of the entity every frame, so the storm slime's
 * animated frames follow its tick count.
 */
public class SlimeRenderer extends MobRenderer<GreenSlime, SlimeModel<GreenSlime>> {
    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel<>(context.bakeLayer(ModelLayers.SLIME)), 0.25F);
    }

    @Override
    public ResourceLocation getTextureLocation(GreenSlime slime) {
        return ResourceLocation.fromNamespaceAndPath(SolmeTor.MODID, "textures/entity/" + slime.getTextureName() + ".png");
    }
}
