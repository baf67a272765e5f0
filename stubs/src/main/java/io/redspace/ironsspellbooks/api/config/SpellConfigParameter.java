// Stand-in for Iron's SpellConfigParameter: the per-spell settings this mod reads.
package io.redspace.ironsspellbooks.api.config;

public enum SpellConfigParameter {
    POWER_MULTIPLIER
}
