/*
 * Runs after MultipleEldritchBlastSpell.onCast has finished and re-tags the spell's target when
 * the caster is a CloneSpellEntity. The target is read from the TargetEntityCastData held in the
 * caster's MagicData and resolved against the server level. EntityDataInjector.setMebSource then
 * receives summoner.m_20148_() wrapped in an Optional. Any other caster or cast-data type leaves
 * the original cast result alone.
 */
package org.syrora.interlace_spellweaves.mixin.compat.fe;

import com.mega.uom.common.spells.fantasy.attack.MultipleEldritchBlastSpell;
import com.mega.uom.util.entity.EntityDataInjector;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellEntity;

@Mixin(value = MultipleEldritchBlastSpell.class)
public abstract class MultipleEldritchBlastSpellMixin {

    // 分身施放时，把目标的来源记为分身的召唤者
    @Inject(method = "onCast", at = @At(value = "TAIL"), remap = false)
    private void nameless(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData, CallbackInfo ci) {
        // Because this injection is at TAIL, the original cast has already run with the same cast
        // data; both pattern matches must hold or nothing happens.
        if (entity instanceof CloneSpellEntity clone && playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetCastData){
            // On the client nothing is done, since getTarget needs a ServerLevel.
            if(level instanceof ServerLevel serverLevel) {
                LivingEntity target = targetCastData.getTarget(serverLevel);
                // A target that cannot be resolved, or a clone with no summoner, leaves the
                // target's source as the original cast set it.
                if (target != null) {
                    LivingEntity summoner = clone.getSummoner();
                    if (summoner != null){
                        EntityDataInjector.setMebSource(target, Optional.of(summoner.m_20148_()));
                    }
                }
            }
        }
    }

}
