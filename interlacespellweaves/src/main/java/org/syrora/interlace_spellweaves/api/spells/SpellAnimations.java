/*
 * Holds two shared animation holders, iss_csw:soul_slash and iss_csw:tv, each built with true.
 */
package org.syrora.interlace_spellweaves.api.spells;

import io.redspace.ironsspellbooks.api.util.AnimationHolder;

public class SpellAnimations {
    public static final AnimationHolder SOUL_SLASH = new AnimationHolder("iss_csw:soul_slash", true);
    public static final AnimationHolder TV = new AnimationHolder("iss_csw:tv", true);
}
