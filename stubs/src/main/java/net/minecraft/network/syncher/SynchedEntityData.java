// Stand-in for Minecraft's SynchedEntityData: values by accessor id; ids are counted per entity class.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: the next id after those of the class's superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // There is no 254 cap here, while Minecraft's defineId throws once an id passes 254.
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null && id == 0; c = c.getSuperclass()) {
            id = ID_COUNTS.getOrDefault(c, 0);
        }
        id = Math.max(id, ID_COUNTS.getOrDefault(owner, 0));
        ID_COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return m_135353_(owner, serializer);
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        m_135372_(accessor, value);
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return m_135370_(accessor);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        m_135381_(accessor, value);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.m_135015_() + "!");
        }
        values.put(accessor.m_135015_(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.m_135015_() + " on " + entity.getClass().getName());
        }
        return (T) values.get(accessor.m_135015_());
    }

    /** set: an entity hears of a change through onSyncedDataUpdated. */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        Object old = m_135370_(accessor);
        values.put(accessor.m_135015_(), value);
        // Only the change notice is kept: no dirty flag is raised for syncing to clients, as
        // Minecraft's set does.
        if (!java.util.Objects.equals(old, value)) {
            entity.m_7350_(accessor);
        }
    }
}
