// Stand-in for Minecraft's Registry: the type the registry keys name, and a lookup by key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    /** getHolder(ResourceKey): the registries a level sees here hold no entries. */
    default Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        return Optional.empty();
    }
}
