// Stand-in for Minecraft's TransientEntitySectionManager: a client level's entity storage, with the same
// sections and callbacks as the server's but no saving.
package net.minecraft.world.level.entity;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransientEntitySectionManager<T extends EntityAccess> {
    /** LOGGER */
    public static final Logger f_157635_ = LoggerFactory.getLogger(TransientEntitySectionManager.class);
    /** callbacks */
    public final LevelCallback<T> f_157636_;
    /** entityStorage */
    public final EntityLookup<T> f_157637_ = new EntityLookup<>();
    /** sectionStorage */
    public final EntitySectionStorage<T> f_157638_ = new EntitySectionStorage<>();

    public TransientEntitySectionManager(LevelCallback<T> callbacks) {
        this.f_157636_ = callbacks;
    }

    /** addEntity */
    public void m_157653_(T entity) {
        f_157637_.m_156814_(entity);
        long key = SectionPos.m_175568_(entity.m_20183_());
        EntitySection<T> section = f_157638_.m_156893_(key);
        section.m_188346_(entity);
        entity.m_141960_(new Callback(entity, key, section));
        f_157636_.m_141989_(entity);
        f_157636_.m_141985_(entity);
        if (entity.m_142389_() || section.m_156848_().m_157694_()) f_157636_.m_141987_(entity);
    }

    /** removeSectionIfEmpty */
    public void m_157648_(long key, EntitySection<T> section) {
        if (section.m_156833_()) f_157638_.m_156897_(key);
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
                m_157648_(currentSectionKey, currentSection);
                currentSection = f_157638_.m_156893_(key);
                currentSection.m_188346_(entity);
                currentSectionKey = key;
                // Unlike Minecraft, which also starts or ends the ticking callbacks when an entity
                // moves between a ticking and a non-ticking section, this stub only reports the
                // section change.
                f_157636_.m_214006_(entity);
            }
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
            currentSection.m_188355_(entity);
            if (currentSection.m_156848_().m_157694_() || entity.m_142389_()) f_157636_.m_141983_(entity);
            f_157636_.m_141981_(entity);
            f_157636_.m_141986_(entity);
            f_157637_.m_156822_(entity);
            entity.m_141960_(EntityInLevelCallback.f_156799_);
            m_157648_(currentSectionKey, currentSection);
        }
    }
}
