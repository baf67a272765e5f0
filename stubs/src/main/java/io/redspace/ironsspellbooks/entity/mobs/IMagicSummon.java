// Stand-in for Iron's IMagicSummon: a summoned creature and its summoner.
package io.redspace.ironsspellbooks.entity.mobs;

import net.minecraft.world.entity.LivingEntity;

public interface IMagicSummon {
    LivingEntity getSummoner();

    void onUnSummon();
}
