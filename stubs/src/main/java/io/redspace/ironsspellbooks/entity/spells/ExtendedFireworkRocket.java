// Stand-in for Iron's ExtendedFireworkRocket: a firework rocket whose blast deals the spell's damage it carries.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ExtendedFireworkRocket extends FireworkRocketEntity {
    private final float damage;

    public ExtendedFireworkRocket(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle, float damage) {
        super(level, stack, shooter, x, y, z, shotAtAngle);
        this.damage = damage;
    }

    public float getDamage() {
        return damage;
    }

    /**
     * Ignores the explosion count; a vanilla rocket's blast deals 5 plus 2 per explosion.
     */
    @Override
    protected float blastDamage(int explosions) {
        return damage;
    }
}
