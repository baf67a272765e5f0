package org.syrora.interlace_spellweaves.compat.goety;

import com.Polarice3.Goety.api.entities.ally.illager.IllagerType;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServant;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.train.SpellWarderTrainType;

public class GoetyCommonSetup {

    /**
     * Each entity type registered in GoetyReg must have its attribute set put here. Both builders
     * come from static methods on the entity classes.
     */
    public static void onAttributeCreate(EntityAttributeCreationEvent event){
        event.put(GoetyReg.SPELL_WARDER.get(), SpellWarderServent.prepareAttributes().m_22265_());
        event.put(GoetyReg.SUPER_VINDICATOR.get(), SuperVindicatorServant.setCustomAttributes().m_22265_());
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the creation on the main thread after parallel setup, instead of
        // concurrently with other mods' setup.
        event.enqueueWork(() -> IllagerType.create("spell_warder", new SpellWarderTrainType()));
    }
}
