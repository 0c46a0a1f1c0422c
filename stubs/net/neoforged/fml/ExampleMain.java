// Stand-in start: loads SolmeTor as a server would, then runs a grass overworld with one player through a day, a night and a thunderstorm.
package net.neoforged.fml;

import com.solmetor.*;
import com.solmetor.client.*;
import com.solmetor.entity.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;

public final class ExampleMain {
    public static void main(String[] args) {
        ModLoader.load(Dist.DEDICATED_SERVER, SolmeTor.class, SolmeTorClient.class);
        BuiltInRegistries.REGISTRIES.forEach(registry -> System.out.println(registry.key().location() + ": " + registry.keySet()));
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) { level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.GRASS_BLOCK.defaultBlockState()); }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setGameMode(GameType.CREATIVE); // slimes leave it be, so it sees every phase
        player.setPos(0.5, 65, 0.5);
        level.addFreshEntity(player);
        phase(level, "day", 1000, false);
        phase(level, "night", 14000, false);
        phase(level, "thunderstorm", 1000, true);
    }

    private static void phase(ServerLevel level, String name, long dayTime, boolean thunder) {
        level.setDayTime(dayTime);
        level.setWeatherParameters(0, 6000, thunder, thunder);
        for (int i = 0; i < 6000; i++) { level.tick(() -> true); }
        System.out.println("after the " + name + ": " + level.getEntitiesOfClass(GreenSlime.class, new AABB(-99, 0, -99, 99, 99, 99)).stream()
                .collect(Collectors.groupingBy(s -> BuiltInRegistries.ENTITY_TYPE.getKey(s.getType()).getPath(), TreeMap::new, Collectors.counting())));
    }
}
