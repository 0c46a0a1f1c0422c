/*
 * Decides whether a living entity wears the full slime armor set by testing each of the four worn
 * armor slots. A slot passes only if it holds an armor item whose material is the registered slime
 * material.
 */
package com.solmetor.armor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class SlimeArmor {
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    private SlimeArmor() {
    }

    public static boolean isSlimeArmor(ItemStack stack) {
        // Empty stacks and non-armor items fail the instanceof test, so they count as not slime.
        return stack.getItem() instanceof ArmorItem armor && armor.getMaterial().value() == ModArmorMaterials.SLIME.get();
    }

    public static boolean hasFullSet(LivingEntity entity) {
        for (EquipmentSlot slot : SLOTS) {
            if (!isSlimeArmor(entity.getItemBySlot(slot))) {
                return false;
            }
        }

        return true;
    }
}
