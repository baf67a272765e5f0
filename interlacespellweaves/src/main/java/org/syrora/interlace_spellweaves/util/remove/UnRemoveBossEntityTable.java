/*
 * Holds two UUID-keyed registries of boss entities, one for server-side and one for client-side
 * instances, chosen by the m_5776_ flag of the entity's level. The section callbacks remove
 * entries on unload, and KeepEntityThread drives tick on the server thread. tick re-adds any
 * tracked boss that is missing from its level, and drops an entry once its boss may be discarded,
 * killed or allowed to die.
 */
package org.syrora.interlace_spellweaves.util.remove;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.network.client_restore.ClientRestoreEntityPacket;
import org.syrora.interlace_spellweaves.util.EntityUtil;

public class UnRemoveBossEntityTable {
    private static final Map<UUID, UnRemoveBossEntity> TABLE = new ConcurrentHashMap<>();
    private static final Map<UUID, UnRemoveBossEntity> CLIENT_REGISTRY = new ConcurrentHashMap<>();

    public static void register(UnRemoveBossEntity entity) {
        // Server entries use putIfAbsent, so the first instance registered for a UUID keeps the
        // slot until tick replaces it; registerClient overwrites instead.
        if (entity == null || entity.m_9236_().m_5776_()) return;
        TABLE.putIfAbsent(entity.m_20148_(), entity);
    }

    public static void unregister(UnRemoveBossEntity entity) {
        if (entity == null) return;
        // Removes the entry only if the slot still holds this same instance, so a stale copy
        // cannot evict a replacement that tick installed.
        TABLE.remove(entity.m_20148_(), entity);
    }

    public static void unregister(UUID uuid) {
        if (uuid == null) return;
        TABLE.remove(uuid);
    }

    public static void clearAll() {
        TABLE.clear();
        CLIENT_REGISTRY.clear();
    }

    public static void registerClient(UnRemoveBossEntity entity) {
        if (entity == null || !entity.m_9236_().m_5776_()) return;
        CLIENT_REGISTRY.put(entity.m_20148_(), entity);
    }

    public static void unregisterClient(UnRemoveBossEntity entity) {
        if (entity == null) return;
        CLIENT_REGISTRY.remove(entity.m_20148_(), entity);
    }

    @Nullable
    public static UnRemoveBossEntity getClient(UUID uuid) { return uuid == null ? null : CLIENT_REGISTRY.get(uuid); }

    @Nullable
    public static UnRemoveBossEntity get(UUID uuid) { return uuid == null ? null : TABLE.get(uuid); }

    public static boolean contains(UUID uuid) { return uuid != null && TABLE.containsKey(uuid); }

    public static boolean isEmpty() { return TABLE.isEmpty(); }

    public static int size() { return TABLE.size(); }

    /**
     * A read-only live view: later changes to TABLE show through it.
     */
    public static Collection<UnRemoveBossEntity> getAll() { return Collections.unmodifiableCollection(TABLE.values()); }

    public static void tick(ServerLevel level) {
        if (TABLE.isEmpty()) return;
        // The ConcurrentHashMap iterator tolerates concurrent writes, and both it.remove and
        // entry.setValue write through to TABLE.
        Iterator<Map.Entry<UUID, UnRemoveBossEntity>> it = TABLE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, UnRemoveBossEntity> entry = it.next();
            UnRemoveBossEntity entity = entry.getValue();
            // Any one of these three conditions ends tracking for good; the entity is not
            // re-added.
            if (EntityUtil.canDiscard(entity) || entity.getCanKill() || entity.getCanDie()) {
                it.remove();
                continue;
            }
            // Entities belonging to another level are left for that level's call.
            if (entity.m_9236_() != level) continue;
            Entity inWorld = level.m_8791_(entry.getKey());
            if (inWorld != null && inWorld != entity) {
                // a live, unpassengered copy with the same UUID takes over the tracked slot
                if (inWorld instanceof UnRemoveBossEntity replacement
                        && replacement.m_146911_() == null && replacement.m_6084_()) {
                    // The tracked instance is purged and the slot now points at the in-world copy,
                    // which is not force-added on this pass.
                    EntityUtil.purgeServerContainers(level, entity);
                    entry.setValue(replacement);
                    continue;
                }
                // Any other occupant of the UUID is purged before the tracked instance is forced
                // back in.
                EntityUtil.purgeServerContainers(level, inWorld);
            }
            // Only a successful forced add broadcasts the restore packet with the entity's
            // m_19879_ and UUID. It also switches anti-cheat mode on and kill and death off, so
            // the getCanKill and getCanDie checks above no longer drop the entity.
            if (EntityUtil.forceAddEntity(entity)) {
                NetworkHandler.sendToAllClients(new ClientRestoreEntityPacket(entity.m_19879_(), entity.m_20148_()));
                entity.setAntiCheatMode(true);
                entity.setCanKill(false);
                entity.setCanDie(false);
            }
        }
    }
}
