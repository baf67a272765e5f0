/*
 * Exposes SchoolType's power and resistance attribute suppliers through the ISchoolType interface.
 * Other code reads a school's attributes by casting a SchoolType to ISchoolType and calling these
 * getters.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.syrora.interlace_spellweaves.api.ISchoolType;

@Mixin(SchoolType.class)
public abstract class SchoolTypeMixin implements ISchoolType {
    @Shadow(remap = false) @Final Supplier<Attribute> powerAttribute;
    @Shadow(remap = false) @Final Supplier<Attribute> resistanceAttribute;

    @Override
    public Supplier<Attribute> iss_csw$getPowerAttribute() {
        return powerAttribute;
    }

    @Override
    public Supplier<Attribute> iss_csw$getResistanceAttribute() {
        return resistanceAttribute;
    }
}
