// Stand-in for Minecraft's SavedData: data a level keeps, written to a tag (whether it is dirty is not kept).
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() {
    }
}
