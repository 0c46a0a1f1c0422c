/*
 * Armor item whose tooltip shows the slime set bonus: a dark purple header and four gray lines,
 * all taken from translation keys under item.solmetor.slime_armor.
 */
package com.solmetor.armor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class SlimeArmorItem extends ArmorItem {
    public SlimeArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.solmetor.slime_armor.set_bonus").withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.translatable("item.solmetor.slime_armor.fall").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.solmetor.slime_armor.bounce").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.solmetor.slime_armor.arrows").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.solmetor.slime_armor.wall").withStyle(ChatFormatting.GRAY));
    }
}
