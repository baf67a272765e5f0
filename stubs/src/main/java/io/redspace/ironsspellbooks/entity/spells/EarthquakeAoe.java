// Stand-in for Iron's EarthquakeAoe: an earthquake area; its own slowing effect is not stood in (the mod's subclass
// gives the effect).
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class EarthquakeAoe extends AoeEntity {
    private static final EntityType<EarthquakeAoe> TYPE = EntityType.Builder.<EarthquakeAoe>m_20710_(MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("irons_spellbooks:earthquake_aoe");

    public EarthquakeAoe(Level level) {
        super(TYPE, level);
    }

    @Override
    public void applyEffect(LivingEntity target) {
    }

    public void setSlownessAmplifier(int amplifier) {
    }
}
