/*
 * Carries the UUID of the summoned sandstorm between casts of SandMaelstrom. It writes the UUID to
 * a network buffer and to NBT so a recast can find the storm again, and a null UUID comes back as
 * null from both.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm.spell;

import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class SandMaelstromCastData implements ICastDataSerializable {
    private UUID sandstormUuid;

    /**
     * Keeps only the latest entity's UUID; a second call replaces the first.
     */
    public void add(Entity entity) {
        this.sandstormUuid = entity.m_20148_();
    }

    public UUID getSandstormUuid() {
        return sandstormUuid;
    }

    /**
     * reset leaves the stored UUID unchanged.
     */
    @Override
    public void reset() {
    }

    @Override
    public void writeToBuffer(FriendlyByteBuf buffer) {
        // A presence flag comes before the UUID, and readFromBuffer reads them in the same order.
        buffer.writeBoolean(sandstormUuid != null);
        if (sandstormUuid != null) {
            buffer.m_130077_(sandstormUuid);
        }
    }

    @Override
    public void readFromBuffer(FriendlyByteBuf buffer) {
        if (buffer.readBoolean()) {
            this.sandstormUuid = buffer.m_130259_();
        } else {
            this.sandstormUuid = null;
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // A null UUID leaves the tag without a "sandstorm" key, which deserializeNBT turns back
        // into null.
        if (sandstormUuid != null) {
            tag.m_128362_("sandstorm", sandstormUuid);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128403_("sandstorm")) {
            sandstormUuid = nbt.m_128342_("sandstorm");
        } else {
            sandstormUuid = null;
        }
    }
}
