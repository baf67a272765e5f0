// Stand-in for Minecraft's RegistryAccess: the data-driven registries a level sees. No data pack fills them here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    /** The registries of a level: each holds no entries. */
    RegistryAccess EMPTY = new RegistryAccess() {
    };

    /** registryOrThrow */
    default <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        return new Registry<>() {
        };
    }
}
