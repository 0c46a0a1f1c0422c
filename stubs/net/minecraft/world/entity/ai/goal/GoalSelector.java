// Stand-in for Minecraft: every usable goal runs each tick; goals never compete for control.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Goal, Boolean> goals = new LinkedHashMap<>();

    public void addGoal(int priority, Goal goal) { goals.put(goal, false); }

    public void tick() {
        goals.replaceAll((goal, running) -> {
            if (running ? !goal.canContinueToUse() : !goal.canUse()) {
                if (running) { goal.stop(); }
                return false;
            }
            if (!running) { goal.start(); }
            goal.tick();
            return true;
        });
    }
}
