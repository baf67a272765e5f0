package org.syrora.interlace_spellweaves.dimension;

/**
 * The pocket dimension, an arena shut to building: its id as the mixins compare it. Its dimension
 * and dimension type ship as data under data/iss_csw/.
 */
public class PocketDimGenerator {
    public static final String POCKET_DIM = "iss_csw:pocket_dim";
}
