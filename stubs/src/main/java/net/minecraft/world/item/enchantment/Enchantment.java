// Stand-in for Minecraft's Enchantment: a named enchantment with a maximum level.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String descriptionId;
    private final int maxLevel;

    protected Enchantment(String descriptionId, int maxLevel) {
        this.descriptionId = descriptionId;
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel */
    public int m_6586_() {
        return maxLevel;
    }

    /** getDescriptionId */
    public String m_44704_() {
        return descriptionId;
    }
}
