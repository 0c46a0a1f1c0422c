// Stand-in for Minecraft 1.21.1: enchantments are data-driven, so only their keys are used.
package net.minecraft.world.item.enchantment;

public final class Enchantment { }
