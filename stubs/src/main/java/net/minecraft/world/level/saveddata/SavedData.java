// Stand-in for Minecraft's SavedData: data a level keeps, written to a tag and marked dirty when it changes.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() {
        dirty = true;
    }

    /** isDirty */
    public boolean m_77764_() {
        return dirty;
    }
}
