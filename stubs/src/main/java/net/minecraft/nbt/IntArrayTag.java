// Stand-in for Minecraft's IntArrayTag: an NBT int array.
package net.minecraft.nbt;

public record IntArrayTag(int[] values) implements Tag {
    @Override
    public byte m_7060_() {
        return 11;
    }

    @Override
    public IntArrayTag m_6426_() {
        return new IntArrayTag(values.clone());
    }
}
