// Stand-in for Minecraft's Potion: a potion; no potion here has effects.
package net.minecraft.world.item.alchemy;

public class Potion {
    /** hasInstantEffects */
    public boolean m_43491_() {
        return false;
    }
}
