// Stand-in for Minecraft's EntitySection: the entities in one section and its visibility.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.List;

public class EntitySection<T extends EntityAccess> {
    private final List<T> storage = new ArrayList<>();
    private final Visibility status;

    public EntitySection(Visibility status) {
        this.status = status;
    }

    /** add */
    public void m_188346_(T entity) {
        storage.add(entity);
    }

    /** remove */
    public boolean m_188355_(T entity) {
        return storage.remove(entity);
    }

    /** isEmpty */
    public boolean m_156833_() {
        return storage.isEmpty();
    }

    /** getStatus */
    public Visibility m_156848_() {
        return status;
    }
}
