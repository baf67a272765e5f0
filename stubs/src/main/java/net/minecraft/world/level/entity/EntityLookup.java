// Stand-in for Minecraft's EntityLookup: the entities it holds, by UUID.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EntityLookup<T extends EntityAccess> {
    private final Map<UUID, T> byUuid = new LinkedHashMap<>();

    /** add */
    public void m_156814_(T entity) {
        byUuid.put(entity.m_20148_(), entity);
    }

    /** remove */
    public void m_156822_(T entity) {
        byUuid.remove(entity.m_20148_(), entity);
    }
}
