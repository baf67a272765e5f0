// Stand-in for Minecraft's EntityDataAccessor: an id and a serializer.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int f_135010_, EntityDataSerializer<T> f_135011_) {
    /** getId */
    public int m_135015_() {
        return f_135010_;
    }

    /** getSerializer */
    public EntityDataSerializer<T> m_135016_() {
        return f_135011_;
    }
}
