/*
 * Lets a school type supply suppliers for its power and resistance attributes.
 */
package org.syrora.interlace_spellweaves.api;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public interface ISchoolType {
    Supplier<Attribute> iss_csw$getPowerAttribute();

    Supplier<Attribute> iss_csw$getResistanceAttribute();
}
