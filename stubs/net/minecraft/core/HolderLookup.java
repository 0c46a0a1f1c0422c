// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface HolderLookup {
    interface Provider {
        /**
         * Any registry and key resolve here, to a reference whose value is null; Minecraft throws
         * for an unknown registry or key.
         */
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) { return key -> new Holder.Reference<>(key, null); }
    }

    interface RegistryLookup<T> { Holder.Reference<T> getOrThrow(ResourceKey<T> key); }
}
