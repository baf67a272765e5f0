package org.syrora.interlace_spellweaves.util.health_math;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The Nameless Wizards keep the damage they have taken as text under a plain reversible encoding
 * (Base64 of its UTF-8), written with encrypt and read back with decrypt.
 */
public class HealthCalculation {
    public static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static String decrypt(String encoded) {
        return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }
}
