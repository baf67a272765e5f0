// Stand-in for Minecraft's EntitySectionStorage: sections by their packed position; every section here is loaded
// and ticking.
package net.minecraft.world.level.entity;

import java.util.HashMap;
import java.util.Map;

public class EntitySectionStorage<T extends EntityAccess> {
    private final Map<Long, EntitySection<T>> sections = new HashMap<>();

    /** getOrCreateSection */
    public EntitySection<T> m_156893_(long key) {
        return sections.computeIfAbsent(key, k -> new EntitySection<>(Visibility.TICKING));
    }

    /** getSection */
    public EntitySection<T> m_156895_(long key) {
        return sections.get(key);
    }

    /** remove */
    public void m_156897_(long key) {
        sections.remove(key);
    }
}
