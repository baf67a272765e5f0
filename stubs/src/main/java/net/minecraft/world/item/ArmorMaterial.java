// Stand-in for Minecraft's ArmorMaterial: an armor material's name.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getName */
    String m_6082_();
}
