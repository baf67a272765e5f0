// Stand-in for Iron's Curios compat: the slot names it uses.
package io.redspace.ironsspellbooks.compat;

public class Curios {
    public static final String NECKLACE_SLOT = "necklace";
}
