// Stand-in for Iron's ICastDataSerializable: data a cast carries to its recasts; what it sends in a buffer and saves
// as NBT is its own (by default nothing).
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public interface ICastDataSerializable {
    void reset();

    default void writeToBuffer(FriendlyByteBuf buffer) {
    }

    default void readFromBuffer(FriendlyByteBuf buffer) {
    }

    default CompoundTag serializeNBT() {
        return new CompoundTag();
    }

    default void deserializeNBT(CompoundTag nbt) {
    }
}
