/*
 * Declares a public class with no fields, methods or constructors.
 */
package org.syrora.interlace_spellweaves.damage;

public class ILivingDamageEvent {
}
