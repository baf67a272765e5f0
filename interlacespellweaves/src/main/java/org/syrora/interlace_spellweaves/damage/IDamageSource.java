/*
 * Declares three setter and getter pairs: a bypass-spell flag, a bypass-armor flag and a float
 * damage message.
 */
package org.syrora.interlace_spellweaves.damage;

public interface IDamageSource {
    void isscsw$setBypassSpell(boolean en);
    boolean isscsw$bypassSpell();
    void isscsw$setBypassArmor(boolean en);
    boolean isscsw$bypassArmor();
    void isscsw$setDamageMessage(float message);
    float isscsw$getDamageMessage();

}
