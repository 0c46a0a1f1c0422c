// Stand-in start: loads SolmeTor as a server would, then runs a grass overworld with one player through a day, a night and a thunderstorm.
package net.neoforged.fml;

import com.solmetor.*;
import com.solmetor.client.*;
import com.solmetor.entity.*;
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
        for (int i = 0; i < 129 * 129; i++) { level.setBlockAndUpdate(new BlockPos(i / 129 - 64, 64, i % 129 - 64), Blocks.GRASS_BLOCK.defaultBlockState()); }
        ServerPlayer player = new ServerPlayer(level);
        player.setGameMode(GameType.CREATIVE); // slimes leave it be, so it sees every phase
        player.setPos(0.5, 65, 0.5);
        level.addFreshEntity(player);
        String[] phases = {"day", "night", "thunderstorm"};
        for (int phase = 0; phase < 3; phase++) {
            level.setDayTime(phase == 1 ? 14000 : 1000);
            level.setWeatherParameters(0, 6000, phase == 2, phase == 2);
            for (int i = 0; i < 6000; i++) { level.tick(() -> true); }
            System.out.println("after the " + phases[phase] + ": " + level.getEntitiesOfClass(GreenSlime.class, new AABB(-99, 0, -99, 99, 99, 99)).stream()
                    .map(slime -> BuiltInRegistries.ENTITY_TYPE.getKey(slime.getType()).getPath()).sorted().toList());
        }
    }
}
