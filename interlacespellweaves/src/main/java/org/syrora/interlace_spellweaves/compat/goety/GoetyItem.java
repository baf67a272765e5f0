/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package org.syrora.interlace_spellweaves.compat.goety;

public class GoetyItem {
}
