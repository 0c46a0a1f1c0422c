// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    public static float modifyDamage(ServerLevel level, ItemStack stack, Entity target, DamageSource source, float damage) {
        int sharpness = stack.getEnchantmentLevel(Enchantments.SHARPNESS);
        return sharpness > 0 ? damage + 0.5F * sharpness + 0.5F : damage;
    }

    /**
     * Does nothing here, while the game runs the post-attack effects of the enchantments.
     */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) { }

    public static int getTridentReturnToOwnerAcceleration(ServerLevel level, ItemStack stack, Entity entity) { return stack.getEnchantmentLevel(Enchantments.LOYALTY); }
}
