// Stand-in for Goety's ITrainIllager: a training that turns a mob into another illager at a ritual.
package com.Polarice3.Goety.api.entities.ally.illager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public interface ITrainIllager {
    boolean canSpawn(Level level, BlockPos blockPos, int range);

    boolean mobCanTrainTo(Mob mob, Level level, BlockPos blockPos, int range);

    EntityType<? extends Mob> getIllager(Level level, BlockPos blockPos, int range);
}
