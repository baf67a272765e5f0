// Stand-in for Iron's PlayerCooldowns: the spells on cooldown, by spell id; ticking runs them down.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class PlayerCooldowns {
    private final Map<String, CooldownInstance> spellCooldowns = new HashMap<>();

    public Map<String, CooldownInstance> getSpellCooldowns() {
        return spellCooldowns;
    }

    public void addCooldown(AbstractSpell spell, int durationTicks) {
        spellCooldowns.put(spell.getSpellId(), new CooldownInstance(durationTicks));
    }

    public boolean isOnCooldown(AbstractSpell spell) {
        return spellCooldowns.containsKey(spell.getSpellId());
    }

    public void tick(int ticks) {
        spellCooldowns.values().forEach(cooldown -> cooldown.decrement(ticks));
        spellCooldowns.values().removeIf(cooldown -> cooldown.getCooldownRemaining() <= 0);
    }

    /** There is no client here to send them to. */
    public void syncToPlayer(ServerPlayer player) {
    }
}
