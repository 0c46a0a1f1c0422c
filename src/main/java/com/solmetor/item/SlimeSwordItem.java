package com.solmetor.item;

import com.solmetor.entity.ThrownSlimeSword;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Using the sword throws it as a ThrownSlimeSword from the player's eyes along the look direction.
 */
public class SlimeSwordItem extends Item {
    public SlimeSwordItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean creative = player.getAbilities().instabuild;
        if (!level.isClientSide) {
            // A creative throw keeps the sword in hand, so the thrown copy must never drop or return.
            ThrownSlimeSword sword = new ThrownSlimeSword(level, player, stack.copy());
            sword.fromCreative = creative;
            sword.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(sword);
        }
        if (!creative) {
            stack.shrink(1);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
