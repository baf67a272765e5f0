/*
 * Registers the mod's thirteen spells into Iron's spell registry, named by SPELL_REGISTRY_KEY,
 * under iss_csw. Unlike the other registers here, each spell object is constructed eagerly as this
 * class initializes, and the supplier only hands that same instance over when registration fires,
 * so spell constructors run before registration does.
 */
package org.syrora.interlace_spellweaves.registries;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.spell.blood.LifeTap;
import org.syrora.interlace_spellweaves.spell.ender.MarkShotSpell;
import org.syrora.interlace_spellweaves.spell.evocation.CloneSpell;
import org.syrora.interlace_spellweaves.spell.evocation.CreeperChainSpell;
import org.syrora.interlace_spellweaves.spell.evocation.GustProSpell;
import org.syrora.interlace_spellweaves.spell.evocation.SwordChargeSpell;
import org.syrora.interlace_spellweaves.spell.evocation.TotemRiteSpell;
import org.syrora.interlace_spellweaves.spell.fusion.ArcaneInfusion;
import org.syrora.interlace_spellweaves.spell.fusion.ManaEmpowerment;
import org.syrora.interlace_spellweaves.spell.fusion.PureArcaneMissileSpell;
import org.syrora.interlace_spellweaves.spell.holy.TimeSand;
import org.syrora.interlace_spellweaves.spell.ice.BlizzardSpell;
import org.syrora.interlace_spellweaves.spell.nature.PinningStakeSpell;

public class RegistrySpell {
    public static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "iss_csw");

    public static void register(IEventBus eventBus) {
        SPELLS.register(eventBus);
    }

    /**
     * Public, so further spells can be queued from other classes, as long as that happens before
     * registration fires. The entry name is the string m_135815_ gives for the spell's own
     * resource, so each spell decides its key; two spells giving the same string would clash and
     * the register refuses the second.
     */
    public static RegistryObject<AbstractSpell> registerSpell(AbstractSpell spell) {
        return SPELLS.register(spell.getSpellResource().m_135815_(), () -> spell);
    }

    /**
     * Field names need not match spell ids: MANA_MISSILE holds PureArcaneMissileSpell, LIFE_TAP
     * holds LifeTap and CREPER_CHAIN holds CreeperChainSpell; each id comes from the spell object,
     * not the field.
     */
    public static final RegistryObject<AbstractSpell> MANA_MISSILE = registerSpell(new PureArcaneMissileSpell());
    public static final RegistryObject<AbstractSpell> LIFE_TAP = registerSpell(new LifeTap());
    public static final RegistryObject<AbstractSpell> TIME_SAND = registerSpell(new TimeSand());
    public static final RegistryObject<AbstractSpell> ARCANE_INFUSION = registerSpell(new ArcaneInfusion());
    public static final RegistryObject<AbstractSpell> MANA_EMPOWERMENT = registerSpell(new ManaEmpowerment());
    public static final RegistryObject<AbstractSpell> CLONE = registerSpell(new CloneSpell());
    public static final RegistryObject<AbstractSpell> GUST_PRO = registerSpell(new GustProSpell());
    public static final RegistryObject<AbstractSpell> TOTEM_RITE = registerSpell(new TotemRiteSpell());
    public static final RegistryObject<AbstractSpell> SWORD_CHARGE = registerSpell(new SwordChargeSpell());
    public static final RegistryObject<AbstractSpell> MARK_SHOT = registerSpell(new MarkShotSpell());
    public static final RegistryObject<AbstractSpell> PINNING_STAKE = registerSpell(new PinningStakeSpell());
    public static final RegistryObject<AbstractSpell> BLIZZARD = registerSpell(new BlizzardSpell());
    public static final RegistryObject<AbstractSpell> CREPER_CHAIN = registerSpell(new CreeperChainSpell());
}
