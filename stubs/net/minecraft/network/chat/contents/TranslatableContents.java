// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

public record TranslatableContents(String getKey) { }
