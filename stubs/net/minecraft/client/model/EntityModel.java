// Stand-in for Minecraft 1.21.1: models are not drawn here.
package net.minecraft.client.model;

import net.minecraft.world.entity.*;

public abstract class EntityModel<T extends Entity> { }
