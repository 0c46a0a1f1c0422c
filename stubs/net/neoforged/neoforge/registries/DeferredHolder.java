// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    /**
     * Filled by DeferredRegister's callback, not by a registry lookup as in NeoForge.
     */
    R value;
    DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public ResourceLocation getId() { return key.location(); }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (value == null) { throw new NullPointerException("Trying to access unbound value: " + key.location()); }
        return (T) value;
    }

    @Override public R value() { return get(); }
}
