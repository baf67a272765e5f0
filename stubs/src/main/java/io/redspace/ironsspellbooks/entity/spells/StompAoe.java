// Stand-in for Iron's StompAoe: a stomp wave sent along a heading for a number of steps; the mod's subclass does
// the stepping and the hits. A stomp here has no explosion radius.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class StompAoe extends AoeEntity {
    private static final EntityType<StompAoe> TYPE = EntityType.Builder.<StompAoe>m_20710_(MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("irons_spellbooks:stomp_aoe");
    protected float explosionRadius;

    public StompAoe(Level level, int steps, float yRot) {
        super(TYPE, level);
    }

    @Override
    public void applyEffect(LivingEntity target) {
    }
}
