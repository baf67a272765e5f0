/*
 * Mirrors the client callback for a PersistentEntitySectionManager. m_142044_ relocates the entity
 * when its section key changes; updateStatus then compares the old and new sections' visibility,
 * as filtered through m_157535_, and calls the manager's start and stop hooks for ticking and
 * accessibility. m_142472_ reverses whichever of those states the current section grants, removes
 * the entity's m_20148_ key from f_157491_, detaches the entity and offers the section back
 * through m_157509_. All three methods share currentSectionKey and currentSection, which a move
 * replaces together.
 */
package org.syrora.interlace_spellweaves.util.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.entity.Visibility;
import net.minecraftforge.common.ForgeHooks;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

public class SeverEntityCallback<T extends EntityAccess> implements EntityInLevelCallback {
    public PersistentEntitySectionManager<T> base;
    public T entity;
    public Entity realEntity;
    public long currentSectionKey;
    public EntitySection<T> currentSection;

    public SeverEntityCallback(PersistentEntitySectionManager<T> base, T entity, long currentSectionKey, EntitySection<T> currentSection) {
        this.base = base;
        this.entity = entity;
        this.realEntity = entity instanceof Entity asEntity ? asEntity : null;
        this.currentSectionKey = currentSectionKey;
        this.currentSection = currentSection;
    }

    @Override
    public void m_142044_() {
        BlockPos blockpos = this.entity.m_20183_();
        long newSectionKey = SectionPos.m_175568_(blockpos);
        if (newSectionKey != this.currentSectionKey) {
            Visibility visibility = this.currentSection.m_156848_();
            if (!this.currentSection.m_188355_(this.entity)) {
                PersistentEntitySectionManager.f_157490_.warn("Entity {} wasn't found in section {} (moving to {})", this.entity, SectionPos.m_123184_(this.currentSectionKey), newSectionKey);
            }

            this.base.m_157509_(this.currentSectionKey, this.currentSection);
            EntitySection<T> entitysection = this.base.f_157495_.m_156893_(newSectionKey);
            entitysection.m_188346_(this.entity);
            // Captured before the fields change so that the Forge event receives the section being
            // left.
            long oldSection = currentSectionKey;
            this.currentSection = entitysection;
            this.currentSectionKey = newSectionKey;
            // Called after the fields point at the new section, with the visibility that was read
            // before the entity left the old one.
            this.updateStatus(visibility, entitysection.m_156848_());
            if (realEntity != null) {
                ForgeHooks.onEntityEnterSection(this.realEntity, oldSection, newSectionKey);
            }
        }
    }

    /**
     * Both visibilities pass through m_157535_ first, so transitions are judged on what this
     * entity is granted rather than on the raw section state.
     */
    public void updateStatus(Visibility pOldVisibility, Visibility pNewVisibility) {
        Visibility lastTriggeredVisibility = PersistentEntitySectionManager.m_157535_(this.entity, pOldVisibility);
        Visibility triggeredVisibility = PersistentEntitySectionManager.m_157535_(this.entity, pNewVisibility);
        // Equal results mean no start or stop calls at all; the entity is passed to
        // f_157492_.m_214006_ again only if it is still ticking.
        if (lastTriggeredVisibility == triggeredVisibility) {
            if (triggeredVisibility.m_157694_()) {
                this.base.f_157492_.m_214006_(this.entity);
            }

        } else {
            // Ticking transitions are handled before accessibility transitions. For example, going
            // from a ticking result to one that is only accessible calls m_157580_ once, makes no
            // accessibility call because both sides are accessible, and skips m_214006_.
            boolean wasTicking = lastTriggeredVisibility.m_157694_();
            boolean isTicking = triggeredVisibility.m_157694_();
            if (wasTicking && !isTicking) {
                this.base.m_157580_(this.entity);
            } else if (!wasTicking && isTicking) {
                this.base.m_157575_(this.entity);
            }

            boolean wasAccessible = lastTriggeredVisibility.m_157691_();
            boolean isAccessible = triggeredVisibility.m_157691_();
            if (wasAccessible && !isAccessible) {
                this.base.m_157570_(this.entity);
            } else if (!wasAccessible && isAccessible) {
                this.base.m_157564_(this.entity);
            }

            if (isTicking) {
                this.base.f_157492_.m_214006_(this.entity);
            }

        }
    }

    @Override
    public void m_142472_(Entity.RemovalReason removalReason) {
        // Unlike the client side, CHANGED_DIMENSION also unregisters. The two-argument unregister
        // leaves the slot alone if tick has already swapped in a replacement instance.
        if ((removalReason == Entity.RemovalReason.UNLOADED_TO_CHUNK || removalReason == Entity.RemovalReason.CHANGED_DIMENSION) && this.entity instanceof UnRemoveBossEntity boss
                && EntityUtil.canDiscard(boss)) {
            UnRemoveBossEntityTable.unregister(boss);
        }
        if (!this.currentSection.m_188355_(this.entity)) {
            PersistentEntitySectionManager.f_157490_.warn("Entity {} wasn't found in section {} (destroying due to {})", this.entity, SectionPos.m_123184_(this.currentSectionKey), removalReason);
        }

        // Uses the same m_157535_ filtering as updateStatus, so the stop calls here match the
        // states updateStatus would grant for this section.
        Visibility visibility = PersistentEntitySectionManager.m_157535_(this.entity, this.currentSection.m_156848_());
        if (visibility.m_157691_()) {
            this.base.m_157570_(this.entity);
        }

        if (visibility.m_157694_()) {
            this.base.m_157580_(this.entity);
        }

        // f_157492_.m_141986_ runs only for removal reasons whose m_146965_ is true.
        if (removalReason.m_146965_()) {
            this.base.f_157492_.m_141986_(this.entity);
        }

        this.base.f_157491_.remove(this.entity.m_20148_());
        this.entity.m_141960_(EntityInLevelCallback.f_156799_);
        this.base.m_157509_(this.currentSectionKey, this.currentSection);
    }
}
