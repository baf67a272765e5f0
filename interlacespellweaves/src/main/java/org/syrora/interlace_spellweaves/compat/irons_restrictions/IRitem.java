/*
 * Adds one extra manuscript to the Iron's Restrictions creative tab, with its school container set
 * to the FUSION school, whenever that tab's contents are built.
 */
package org.syrora.interlace_spellweaves.compat.irons_restrictions;

import com.relimer.ironsrestrictions.item.ManuscriptData;
import com.relimer.ironsrestrictions.registries.CreativeTabRegistry;
import com.relimer.ironsrestrictions.registries.ItemRegistry;
import com.relimer.ironsrestrictions.util.SchoolContainer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;

public class IRitem {
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Every other tab leaves this handler without effect, so the stack is offered only to the
        // restrictions tab.
        if (event.getTab() == CreativeTabRegistry.RESTRICTIONS_TAB.get()) {
            ItemStack manuscript = new ItemStack(ItemRegistry.MANUSCRIPT.get());
            // The school is written onto the stack before it is handed to the event, so the tab
            // entry already carries FUSION.
            ManuscriptData.setSchoolContainer(manuscript, new SchoolContainer(RegistrySchool.FUSION.get()));
            event.m_246342_(manuscript);
        }
    }
}
