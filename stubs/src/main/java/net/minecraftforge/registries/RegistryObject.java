// Stand-in for Forge's RegistryObject: a name that resolves once its registry holds the entry.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub has no equals or hashCode, so two objects with the same name are unequal here. Forge's
 * RegistryObject compares by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings("unchecked")
    private T value() {
        return (T) ForgeRegistry.of((ResourceKey<Registry<Object>>) registryKey).getValue(name);
    }

    @Override
    public T get() {
        T value = value();
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public boolean isPresent() {
        return value() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey<Registry<T>>) registryKey, name);
    }

    @SuppressWarnings("unchecked")
    public Optional<Holder<T>> getHolder() {
        return isPresent() ? ForgeRegistry.of((ResourceKey<Registry<T>>) registryKey).getHolder(get()) : Optional.empty();
    }
}
