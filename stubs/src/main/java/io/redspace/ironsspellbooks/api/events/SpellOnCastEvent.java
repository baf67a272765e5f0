// Stand-in for Iron's SpellOnCastEvent: posted as a player's cast happens; listeners may change its level.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class SpellOnCastEvent extends PlayerEvent {
    private final String spellId;
    private final int originalSpellLevel;
    private final int originalManaCost;
    private final SchoolType schoolType;
    private final CastSource castSource;
    private int spellLevel;

    public SpellOnCastEvent(Player player, String spellId, int spellLevel, int manaCost, SchoolType schoolType, CastSource castSource) {
        super(player);
        this.spellId = spellId;
        this.spellLevel = this.originalSpellLevel = spellLevel;
        this.originalManaCost = manaCost;
        this.schoolType = schoolType;
        this.castSource = castSource;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getOriginalSpellLevel() {
        return originalSpellLevel;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    public void setSpellLevel(int spellLevel) {
        this.spellLevel = spellLevel;
    }

    public int getOriginalManaCost() {
        return originalManaCost;
    }

    public SchoolType getSchoolType() {
        return schoolType;
    }

    public CastSource getCastSource() {
        return castSource;
    }
}
