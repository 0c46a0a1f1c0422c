// Stand-in for Minecraft 1.21.1: the client's copy of the overworld.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    public ClientLevel() { super(Level.OVERWORLD, true); }
}
