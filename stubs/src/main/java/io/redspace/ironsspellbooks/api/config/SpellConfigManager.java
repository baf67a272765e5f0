// Stand-in for Iron's SpellConfigManager: per-spell settings; each spell keeps the defaults (a power multiplier of 1).
package io.redspace.ironsspellbooks.api.config;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

public class SpellConfigManager {
    public static Object getSpellConfigValue(AbstractSpell spell, SpellConfigParameter parameter) {
        return switch (parameter) {
            case POWER_MULTIPLIER -> 1.0;
        };
    }
}
