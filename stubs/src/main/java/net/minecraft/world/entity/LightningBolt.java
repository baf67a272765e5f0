// Stand-in for Minecraft's LightningBolt: nothing strikes here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** Forge: setDamage */
    public void setDamage(float damage) {
    }

    /** setVisualOnly */
    public void m_20874_(boolean visualOnly) {
    }
}
