/*
 * Sets up common data for the servants: attribute sets for the three GoetyReg entity types, and a
 * Goety illager type keyed "spell_warder" that is backed by SpellWarderTrainType. Both methods are
 * stateless event handlers.
 */
package org.syrora.interlace_spellweaves.compat.goety;

import com.Polarice3.Goety.api.entities.ally.illager.IllagerType;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServant;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.MithrilGolemServantEntity;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.train.SpellWarderTrainType;

public class GoetyCommonSetup {
    /**
     * Only these three types get attributes here, so a new living servant added to GoetyReg needs
     * its own put call.
     */
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(GoetyReg.SPELL_WARDER.get(), SpellWarderServent.prepareAttributes().m_22265_());
        event.put(GoetyReg.SUPER_VINDICATOR.get(), SuperVindicatorServant.setCustomAttributes().m_22265_());
        event.put(GoetyReg.MITHRIL_GOLEM_SERVANT.get(), MithrilGolemServantEntity.prepareAttributes().m_22265_());
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the creation to the main thread after parallel setup, so
        // IllagerType.create never runs on a setup worker thread.
        event.enqueueWork(() -> IllagerType.create("spell_warder", new SpellWarderTrainType()));
    }
}
