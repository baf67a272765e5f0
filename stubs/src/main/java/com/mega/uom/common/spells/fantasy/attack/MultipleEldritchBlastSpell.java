// Stand-in for Fantasy Ending's MultipleEldritchBlastSpell: only its onCast, where this mod's mixin adds to the end;
// the blasts themselves are that mod's and are not cast here.
package com.mega.uom.common.spells.fantasy.attack;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MultipleEldritchBlastSpell {
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
    }
}
