/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package org.syrora.interlace_spellweaves.entity.interfaceEntiy;

public interface DefenceMount {
}
