// Stand-in for Iron's RecastInstance: an open recast window: its spell, the recasts left and its time to live.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

public class RecastInstance {
    private final String spellId;
    private final int totalRecasts;
    private final int ticksToLive;
    private final CastSource castSource;
    private final ICastDataSerializable castData;
    int remainingRecasts;
    int remainingTicks;

    /**
     * The spellLevel argument is ignored in this stub; Iron's RecastInstance stores it and returns
     * it from getSpellLevel.
     */
    public RecastInstance(String spellId, int spellLevel, int totalRecasts, int ticksToLive, CastSource castSource, ICastDataSerializable castData) {
        this.spellId = spellId;
        this.totalRecasts = totalRecasts;
        this.remainingRecasts = totalRecasts;
        this.ticksToLive = ticksToLive;
        this.remainingTicks = ticksToLive;
        this.castSource = castSource;
        this.castData = castData;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getTotalRecasts() {
        return totalRecasts;
    }

    public int getTicksToLive() {
        return ticksToLive;
    }

    public int getTicksRemaining() {
        return remainingTicks;
    }

    public CastSource getCastSource() {
        return castSource;
    }

    public ICastDataSerializable getCastData() {
        return castData;
    }
}
