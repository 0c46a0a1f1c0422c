// Stand-in for NeoForge's mod loader: constructs the @Mod classes for a side and posts the loading events in the game's order.
package net.neoforged.fml;

import java.util.*;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    private ModLoader() { }

    public static IEventBus load(Dist dist, Class<?>... modClasses) {
        IEventBus modBus = BusBuilder.builder().build();
        try {
            for (Class<?> modClass : modClasses) {
                // Needs a constructor taking only the event bus, while NeoForge also accepts ones
                // taking the mod container or dist.
                if (Arrays.asList(modClass.getAnnotation(Mod.class).dist()).contains(dist)) { modClass.getConstructor(IEventBus.class).newInstance(modBus); }
            }
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Mod construction failed", e); }
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        if (dist == Dist.CLIENT) { modBus.post(new EntityRenderersEvent.RegisterRenderers()); }
        return modBus;
    }
}
