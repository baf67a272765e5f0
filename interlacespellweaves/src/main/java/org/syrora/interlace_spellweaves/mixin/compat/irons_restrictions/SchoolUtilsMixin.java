/*
 * Removes this mod's fusion school from the list that SchoolUtils.getLoopSchools returns. Each
 * SchoolType in the returned list is looked up in SchoolRegistry. Any school whose key equals
 * InterlaceSpellWeaves.id("fusion") is dropped, and a new list replaces the return value.
 */
package org.syrora.interlace_spellweaves.mixin.compat.irons_restrictions;

import com.relimer.ironsrestrictions.util.SchoolUtils;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

@Mixin(value = SchoolUtils.class, remap = false)
public class SchoolUtilsMixin {

    @Unique
    private static final ResourceLocation FUSION_RESOURCE = InterlaceSpellWeaves.id("fusion");

    @Inject(method = "getLoopSchools", at = @At(value = "RETURN"), cancellable = true)
    private static void removeForbiddenSchools(CallbackInfoReturnable<List<SchoolType>> cir){
        List<SchoolType> originalList = cir.getReturnValue();
        // A null result is passed through as null rather than replaced with an empty list.
        if (originalList == null) return;

        List<SchoolType> filteredList = originalList.stream()
                .filter( schoolType -> {
                    ResourceLocation key = SchoolRegistry.REGISTRY.get().getKey(schoolType);
                    // Schools with no registry key are kept. Keys are compared by their string
                    // form, so only an exact match with the fusion id is filtered out.
                    return key == null || !key.toString().equals(FUSION_RESOURCE.toString());
                })
                .collect(Collectors.toList());
        // Building a new list means the list object the original method returned is not modified.
        cir.setReturnValue(filteredList);


    }

}
