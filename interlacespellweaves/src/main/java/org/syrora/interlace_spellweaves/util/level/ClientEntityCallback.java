/*
 * Keeps a client-side entity's section membership in step with its position, and tears that
 * membership down on removal, by working directly on the fields of the
 * TransientEntitySectionManager it was built with. m_142044_ moves the entity between sections and
 * reports accessibility changes to the manager's f_157636_ object. m_142472_ undoes those
 * registrations, detaches the entity and offers its last section back to the manager. Both methods
 * read and replace currentSectionKey and currentSection, so the pair must always name the section
 * that actually holds the entity.
 */
package org.syrora.interlace_spellweaves.util.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.TransientEntitySectionManager;
import net.minecraft.world.level.entity.Visibility;
import net.minecraftforge.common.ForgeHooks;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

public class ClientEntityCallback<T extends EntityAccess> implements EntityInLevelCallback {
    public TransientEntitySectionManager<T> base;
    public T entity;
    /**
     * Set only when the entity is an Entity; otherwise null, which skips the Forge section event.
     */
    public Entity realEntity;
    public long currentSectionKey;
    public EntitySection<T> currentSection;

    public ClientEntityCallback(TransientEntitySectionManager<T> base, T entity, long currentSectionKey, EntitySection<T> currentSection) {
        this.base = base;
        this.entity = entity;
        this.realEntity = entity instanceof Entity asEntity ? asEntity : null;
        this.currentSectionKey = currentSectionKey;
        this.currentSection = currentSection;
    }

    @Override
    public void m_142044_() {
        // Nothing happens unless the section key derived from the entity's block position differs
        // from the stored key, so movement within one section costs only this comparison.
        BlockPos blockpos = this.entity.m_20183_();
        long newSectionKey = SectionPos.m_175568_(blockpos);
        if (newSectionKey != this.currentSectionKey) {
            // Visibility is read before the entity leaves, so the accessibility comparison below
            // sees the old section's state. If the entity is missing from that section, a warning
            // is logged and the move still proceeds.
            Visibility visibility = this.currentSection.m_156848_();
            if (!this.currentSection.m_188355_(this.entity)) {
                TransientEntitySectionManager.f_157635_.warn("Entity {} wasn't found in section {} (moving to {})", this.entity, SectionPos.m_123184_(this.currentSectionKey), newSectionKey);
            }

            this.base.m_157648_(this.currentSectionKey, this.currentSection);
            EntitySection<T> entitysection = this.base.f_157638_.m_156893_(newSectionKey);
            entitysection.m_188346_(this.entity);
            // The old key is saved before the fields are overwritten because the Forge event needs
            // both the old and the new key.
            long oldSection = currentSectionKey;
            this.currentSection = entitysection;
            this.currentSectionKey = newSectionKey;
            this.base.f_157636_.m_214006_(this.entity);
            // When m_142389_ is true, crossing between accessible and inaccessible sections
            // reports nothing here; m_142472_ then calls m_141983_ regardless of the section's
            // visibility.
            if (!this.entity.m_142389_()) {
                boolean wasAccessible = visibility.m_157691_();
                boolean isAccessible = entitysection.m_156848_().m_157691_();
                if (wasAccessible && !isAccessible) {
                    this.base.f_157636_.m_141983_(this.entity);
                } else if (!wasAccessible && isAccessible) {
                    this.base.f_157636_.m_141987_(this.entity);
                }
            }

            if (realEntity != null) {
                ForgeHooks.onEntityEnterSection(this.realEntity, oldSection, newSectionKey);
            }
        }
    }

    @Override
    public void m_142472_(Entity.RemovalReason removalReason) {
        // On the client, only UNLOADED_TO_CHUNK unregisters a boss, and only if
        // EntityUtil.canDiscard agrees; under any other reason its registry entry stays.
        if (removalReason == Entity.RemovalReason.UNLOADED_TO_CHUNK && this.entity instanceof UnRemoveBossEntity boss
                && EntityUtil.canDiscard(boss)) {
            UnRemoveBossEntityTable.unregisterClient(boss);
        }
        if (!this.currentSection.m_188355_(this.entity)) {
            TransientEntitySectionManager.f_157635_.warn("Entity {} wasn't found in section {} (destroying due to {})", this.entity, SectionPos.m_123184_(this.currentSectionKey), removalReason);
        }

        Visibility visibility = this.currentSection.m_156848_();
        if (visibility.m_157691_() || this.entity.m_142389_()) {
            this.base.f_157636_.m_141983_(this.entity);
        }

        this.base.f_157636_.m_141981_(this.entity);
        this.base.f_157636_.m_141986_(this.entity);
        this.base.f_157637_.m_156822_(this.entity);
        // The entity is given the interface constant f_156799_ in place of this callback before
        // its last section is handed back through m_157648_.
        this.entity.m_141960_(f_156799_);
        this.base.m_157648_(this.currentSectionKey, this.currentSection);
    }
}
