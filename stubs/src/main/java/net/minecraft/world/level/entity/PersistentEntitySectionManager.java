// Stand-in for Minecraft's PersistentEntitySectionManager: a server level's entity storage. It knows each UUID
// once, keeps entities in sections by position, gives each a callback that moves it between sections and tears it
// down when it is removed, and tells the level when an entity starts or ends being tracked and ticked.
package net.minecraft.world.level.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistentEntitySectionManager<T extends EntityAccess> {
    /** LOGGER */
    public static final Logger f_157490_ = LoggerFactory.getLogger(PersistentEntitySectionManager.class);
    /** knownUuids */
    public final Set<java.util.UUID> f_157491_ = new HashSet<>();
    /** callbacks */
    public final LevelCallback<T> f_157492_;
    /** sectionStorage */
    public final EntitySectionStorage<T> f_157495_ = new EntitySectionStorage<>();

    public PersistentEntitySectionManager(LevelCallback<T> callbacks) {
        this.f_157492_ = callbacks;
    }

    /** addNewEntity: false when its UUID is known already. */
    public boolean m_157533_(T entity) {
        if (!f_157491_.add(entity.m_20148_())) {
            f_157490_.warn("UUID of added entity already exists: {}", entity);
            return false;
        }
        long key = SectionPos.m_175568_(entity.m_20183_());
        EntitySection<T> section = f_157495_.m_156893_(key);
        section.m_188346_(entity);
        entity.m_141960_(new Callback(entity, key, section));
        f_157492_.m_141989_(entity);
        Visibility visibility = m_157535_(entity, section.m_156848_());
        if (visibility.m_157691_()) m_157564_(entity);
        if (visibility.m_157694_()) m_157575_(entity);
        return true;
    }

    /** getEffectiveStatus */
    public static <T extends EntityAccess> Visibility m_157535_(T entity, Visibility visibility) {
        return entity.m_142389_() ? Visibility.TICKING : visibility;
    }

    /** removeSectionIfEmpty */
    public void m_157509_(long key, EntitySection<T> section) {
        if (section.m_156833_()) f_157495_.m_156897_(key);
    }

    /** startTicking */
    public void m_157575_(T entity) {
        f_157492_.m_141987_(entity);
    }

    /** stopTicking */
    public void m_157580_(T entity) {
        f_157492_.m_141983_(entity);
    }

    /** startTracking */
    public void m_157564_(T entity) {
        // Minecraft also adds the entity to the level's visible-entity lookup here, and
        // stopTracking removes it; this stub only passes the event on.
        f_157492_.m_141985_(entity);
    }

    /** stopTracking */
    public void m_157570_(T entity) {
        f_157492_.m_141981_(entity);
    }

    class Callback implements EntityInLevelCallback {
        private final T entity;
        private long currentSectionKey;
        private EntitySection<T> currentSection;

        Callback(T entity, long key, EntitySection<T> section) {
            this.entity = entity;
            this.currentSectionKey = key;
            this.currentSection = section;
        }

        @Override
        public void m_142044_() {
            long key = SectionPos.m_175568_(entity.m_20183_());
            if (key != currentSectionKey) {
                currentSection.m_188355_(entity);
                m_157509_(currentSectionKey, currentSection);
                currentSection = f_157495_.m_156893_(key);
                currentSection.m_188346_(entity);
                currentSectionKey = key;
                f_157492_.m_214006_(entity);
            }
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
            // A failed remove goes unnoticed here and in onMove; Minecraft logs a warning when the
            // entity was not in its section.
            currentSection.m_188355_(entity);
            Visibility visibility = m_157535_(entity, currentSection.m_156848_());
            if (visibility.m_157691_()) m_157570_(entity);
            if (visibility.m_157694_()) m_157580_(entity);
            if (reason.m_146965_()) f_157492_.m_141986_(entity);
            f_157491_.remove(entity.m_20148_());
            entity.m_141960_(EntityInLevelCallback.f_156799_);
            m_157509_(currentSectionKey, currentSection);
        }
    }
}
