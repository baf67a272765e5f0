/*
 * Keeps one per-level boolean flag, willSpawnSentry, as saved data under the name "world_status".
 * Callers go through get, which loads the flag from its tag or creates it as false, and
 * setWillSpawnSentry marks the data as changed so the save method writes the flag back.
 */
package org.syrora.interlace_spellweaves.dimension;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldSavedData extends SavedData {
    private boolean willSpawnSentry;

    public WorldSavedData(){
        willSpawnSentry = false;
    }
   public static WorldSavedData load(CompoundTag nbt){
        WorldSavedData data = new WorldSavedData();
        data.willSpawnSentry = nbt.m_128471_("willSpawnSentry");
        return data;
   }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt){
        // The key must match the one load reads, or the flag comes back false after a reload.
        nbt.m_128379_("willSpawnSentry",willSpawnSentry);
        return nbt;
   }

   public boolean isWillSpawnSentry(){
        return willSpawnSentry;
   }

   public void setWillSpawnSentry(boolean val){
        willSpawnSentry = val;
        m_77762_();
   }

   public static WorldSavedData get(ServerLevel level){
        return level.m_8895_().m_164861_(WorldSavedData::load,WorldSavedData::new,"world_status");
   }
}
