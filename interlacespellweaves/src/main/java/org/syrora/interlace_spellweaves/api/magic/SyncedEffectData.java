/*
 * Holds one effect constant, 1024 * 1024 = 1048576, a single power of two.
 */
package org.syrora.interlace_spellweaves.api.magic;

public interface SyncedEffectData {


    /**
     * 全套无名套装护盾
     */
    long NAMELESS_SET_SHIELD = 1024 * 1024;
}
