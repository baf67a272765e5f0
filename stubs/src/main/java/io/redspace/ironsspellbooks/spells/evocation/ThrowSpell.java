// Stand-in for Iron's ThrowSpell: throws one of the item held in the casting hand (the off hand when cast from it,
// else the main hand), dealing the spell's power on a hit.
package io.redspace.ironsspellbooks.spells.evocation;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.entity.spells.thrown_item.ThrownItemProjectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrowSpell extends AbstractSpell {
    private final ResourceLocation id = new ResourceLocation("irons_spellbooks", "throw");
    private final DefaultConfig config = new DefaultConfig().setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE).setMaxLevel(10);

    public ThrowSpell() {
        baseSpellPower = 4;
        spellPowerPerLevel = 1;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return id;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return config;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        ItemStack held = playerMagicData.getCastingEquipmentSlot().equals(SpellSelectionManager.OFFHAND) ? entity.m_21206_() : entity.m_21205_();
        if (!held.m_41619_()) {
            ItemStack thrown = held.m_41777_();
            thrown.m_41764_(1);
            ThrownItemProjectile projectile = new ThrownItemProjectile(level, thrown);
            projectile.m_5602_(entity);
            projectile.setDamage(getSpellPower(spellLevel, entity));
            projectile.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
            projectile.m_20256_(entity.m_20154_().m_82490_(1.5));
            level.m_7967_(projectile);
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
