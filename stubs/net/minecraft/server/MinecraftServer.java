// Stand-in for Minecraft 1.21.1: no server runs; levels are ticked directly.
package net.minecraft.server;

public class MinecraftServer { }
