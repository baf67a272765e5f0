/*
 * Declares the spells and the sandstorm entity type that exist only with Cataclysm. Each static
 * field is registered when the class is first initialized, so calling the empty register() is
 * enough to run every registration. CompatManager calls it only when Cataclysm is loaded.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm.SandstormEntity;
import org.syrora.interlace_spellweaves.compat.cataclysm.spell.FlameStrikeSpell;
import org.syrora.interlace_spellweaves.compat.cataclysm.spell.SandMaelstrom;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class CataReg {
    public static final RegistryObject<AbstractSpell> SOUL_STRIKE= RegistrySpell.registerSpell(new FlameStrikeSpell());
    public static final RegistryObject<AbstractSpell> SAND = RegistrySpell.registerSpell(new SandMaelstrom());
    /**
     * Builds the sandstorm type in MobCategory.MISC under the id iss_csw:sandstorm.
     */
    public static final RegistryObject<EntityType<SandstormEntity>> SANDSTORM = RegistryEntity.ENTITIES.register("sandstorm", () -> EntityType.Builder.<SandstormEntity>m_20704_(SandstormEntity::new, MobCategory.MISC).m_20699_(2.5F, 4.5F).m_20719_().m_20702_(10).m_20717_(1).m_20712_("iss_csw:sandstorm"));

    /**
     * Empty on purpose: calling it forces the class to initialize, and that runs the static
     * registrations above.
     */
    public static void register(){}
}
