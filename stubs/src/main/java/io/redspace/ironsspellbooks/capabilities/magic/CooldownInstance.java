// Stand-in for Iron's CooldownInstance: a spell's cooldown length and what remains of it.
package io.redspace.ironsspellbooks.capabilities.magic;

public class CooldownInstance {
    private final int spellCooldown;
    private int cooldownRemaining;

    public CooldownInstance(int spellCooldown) {
        this(spellCooldown, spellCooldown);
    }

    public CooldownInstance(int spellCooldown, int cooldownRemaining) {
        this.spellCooldown = spellCooldown;
        this.cooldownRemaining = cooldownRemaining;
    }

    public void decrement(int ticks) {
        cooldownRemaining -= ticks;
    }

    public int getSpellCooldown() {
        return spellCooldown;
    }

    public int getCooldownRemaining() {
        return cooldownRemaining;
    }
}
