// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: idle wandering, which mobs here never take up.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
