// Stand-in for Goety's Summoned: an owned ally; its configurable attributes are set when it is made, at full health.
package com.Polarice3.Goety.common.entities.ally;

import com.Polarice3.Goety.common.entities.neutral.Owned;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Summoned extends Owned {
    public Summoned(EntityType<? extends Owned> type, Level level) {
        super(type, level);
        setConfigurableAttributes();
        m_21153_(m_21233_());
    }

    public void setConfigurableAttributes() {
    }
}
