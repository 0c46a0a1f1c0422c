// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final Map<ResourceKey<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private int count, damage;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public void shrink(int amount) { count -= amount; }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item == null ? 0 : item.maxDamage; }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    public ItemStack copy() { ItemStack copy = new ItemStack(item, count); copy.damage = damage; copy.enchantments.putAll(enchantments); return copy; }

    /**
     * Adds the full amount every time, while in the game Unbreaking can cut the damage taken.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity instanceof Player player && player.isCreative()) { return; }
        damage += amount;
        if (damage >= getMaxDamage()) { shrink(1); }
    }

    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(((Holder.Reference<Enchantment>) enchantment).key(), level); }
    public int getEnchantmentLevel(ResourceKey<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        tag.putInt("damage", damage);
        CompoundTag levels = new CompoundTag();
        enchantments.forEach((key, level) -> levels.putInt(key.location().toString(), level));
        tag.put("enchantments", levels);
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag compound = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
        if (item == null) { return Optional.empty(); }
        ItemStack stack = new ItemStack(item, compound.getInt("count"));
        stack.damage = compound.getInt("damage");
        CompoundTag levels = compound.getCompound("enchantments");
        for (String id : levels.getAllKeys()) { stack.enchantments.put(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id)), levels.getInt(id)); }
        return Optional.of(stack);
    }
}
