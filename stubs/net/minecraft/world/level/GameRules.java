// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.*;

public class GameRules {
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>("doMobSpawning");
    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();
    public BooleanValue getRule(Key<BooleanValue> key) { return rules.computeIfAbsent(key, k -> new BooleanValue()); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
    public record Key<T>(String getId) { }

    public static class BooleanValue {
        /**
         * Every rule starts true here, whatever its key, while the game gives each rule its own
         * default.
         */
        private boolean value = true;

        public boolean get() { return value; }
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
