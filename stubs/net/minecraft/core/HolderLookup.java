// Stand-in for Minecraft 1.21.1: data-driven entries (enchantments) are looked up by key alone.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface HolderLookup {
    interface Provider {
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
            return key -> new Holder.Reference<>(key, null);
        }
    }

    interface RegistryLookup<T> { Holder.Reference<T> getOrThrow(ResourceKey<T> key); }
}
