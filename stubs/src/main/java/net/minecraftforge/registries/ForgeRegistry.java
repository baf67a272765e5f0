// Stand-in for Forge's ForgeRegistry: entries in registration order, each with its holder; one registry per key.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = new CopyOnWriteArrayList<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, Holder.Reference<V>> holders = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The registry for a key, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> {
            ORDER.add(key);
            return new ForgeRegistry<>((ResourceKey<Registry<V>>) key);
        });
    }

    /** The loader posts RegisterEvent in this order: blocks, items, then the others by name. */
    public static List<ResourceKey<? extends Registry<?>>> keysInOrder() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(ORDER);
        keys.sort(Comparator.<ResourceKey<? extends Registry<?>>>comparingInt(k -> switch (k.m_135782_().toString()) {
            case "minecraft:block" -> 0;
            case "minecraft:item" -> 1;
            default -> 2;
        }).thenComparing(k -> k.m_135782_().toString()));
        return keys;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        // Nothing locks this stub, so entries can still be added after the register events have
        // run, while Forge's registries refuse new entries once frozen.
        if (values.containsKey(name)) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        }
        values.put(name, value);
        holders.put(value, new Holder.Reference<>(ResourceKey.m_135785_(key, name), value));
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return values.containsKey(name);
    }

    @Override
    public V getValue(ResourceLocation name) {
        return values.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        Holder.Reference<V> holder = holders.get(value);
        return holder == null ? null : holder.m_203543_().get().m_135782_();
    }

    @Override
    public Optional<Holder<V>> getHolder(V value) {
        return Optional.ofNullable(holders.get(value));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Set.copyOf(values.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return List.copyOf(values.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        return values.entrySet().stream()
                .map(e -> Map.entry(ResourceKey.<V>m_135785_(key, e.getKey()), e.getValue()))
                .collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
