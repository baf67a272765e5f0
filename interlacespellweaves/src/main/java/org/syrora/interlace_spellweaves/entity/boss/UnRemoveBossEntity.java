package org.syrora.interlace_spellweaves.entity.boss;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;

import org.syrora.interlace_spellweaves.util.level.ClientEntityCallback;
import org.syrora.interlace_spellweaves.util.level.SeverEntityCallback;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

/**
 * A boss that cannot be removed or killed unless allowed. Joining a level, it takes the mod's
 * level callback, which keeps it in UnRemoveBossEntityTable, and registers there. It refuses to
 * be discarded or killed until setCanKill, and refuses to die until setCanDie.
 */
public abstract class UnRemoveBossEntity extends BossEntity {
    private boolean canDie;
    private boolean canKill;
    private boolean antiCheatMode = true;

    protected UnRemoveBossEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public void setCanDie(boolean canDie) {
        this.canDie = canDie;
    }

    public boolean getCanDie() {
        return canDie;
    }

    public void setCanKill(boolean canKill) {
        this.canKill = canKill;
    }

    public boolean getCanKill() {
        return canKill;
    }

    public void setAntiCheatMode(boolean antiCheatMode) {
        this.antiCheatMode = antiCheatMode;
    }

    public boolean getAntiCheatMode() {
        return antiCheatMode;
    }

    /**
     * The level's storage hands each joining entity its callback; this boss takes the mod's own over
     * the same storage and section, and registers in the table for its side.
     */
    @Override
    public void m_141960_(EntityInLevelCallback callback) {
        long key = SectionPos.m_175568_(m_20183_());
        if (callback != EntityInLevelCallback.f_156799_ && m_9236_() instanceof ServerLevel level) {
            super.m_141960_(new SeverEntityCallback<>(level.f_143244_, this, key, level.f_143244_.f_157495_.m_156893_(key)));
            UnRemoveBossEntityTable.register(this);
        } else if (callback != EntityInLevelCallback.f_156799_ && m_9236_() instanceof ClientLevel level) {
            super.m_141960_(new ClientEntityCallback<>(level.f_171631_, this, key, level.f_171631_.f_157638_.m_156893_(key)));
            UnRemoveBossEntityTable.registerClient(this);
        } else {
            super.m_141960_(callback);
        }
    }

    /** Discarding and killing take effect only once allowed; unloading always does. */
    @Override
    public void m_142687_(RemovalReason reason) {
        if (!reason.m_146965_() || getCanKill()) {
            super.m_142687_(reason);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (getCanDie()) {
            super.m_6667_(source);
        }
    }
}
