// Stand-in for Minecraft's ParticleOptions: what a particle is; nothing is drawn here.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    /** getType */
    default ParticleType<?> m_6012_() {
        return null;
    }

    /** writeToNetwork */
    default void m_7711_(FriendlyByteBuf buf) {
    }

    interface Deserializer<T extends ParticleOptions> {
        /** fromNetwork */
        T m_6507_(ParticleType<T> type, FriendlyByteBuf buf);
    }
}
