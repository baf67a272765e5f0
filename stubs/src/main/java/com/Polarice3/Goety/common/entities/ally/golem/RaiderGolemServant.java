// Stand-in for Goety's RaiderGolemServant: a golem servant its owner can ride.
package com.Polarice3.Goety.common.entities.ally.golem;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.Polarice3.Goety.common.entities.neutral.Owned;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RaiderGolemServant extends Summoned {
    public RaiderGolemServant(EntityType<? extends Owned> type, Level level) {
        super(type, level);
    }
}
