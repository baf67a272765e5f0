/*
 * A cancelable player event holding a spell id, a spell level and a cast source. The constructor
 * sets them once, and after that they are only read.
 */
package org.syrora.interlace_spellweaves.api.event;

import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class SpellBeforeCastEvent extends PlayerEvent {
    private final String spellId;
    private final CastSource castSource;
    private final int spellLevel;

    /**
     * The parameter order puts the level before the cast source, which differs from the field
     * order above.
     */
    public SpellBeforeCastEvent(Player player, String spellId, int spellLevel, CastSource castSource) {
        super(player);
        this.spellId = spellId;
        this.spellLevel = spellLevel;
        this.castSource = castSource;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    public CastSource getCastSource() {
        return castSource;
    }
}
