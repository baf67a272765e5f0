// Stand-in for Minecraft's Tag: an NBT value.
package net.minecraft.nbt;

public interface Tag {
    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
