package org.syrora.interlace_spellweaves.compat.goety;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServantRenderer;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServentRenderer;

/**
 * Client-only. Each entity type in GoetyReg gets its renderer here, so a new type added there
 * needs a matching line here.
 */
@OnlyIn(Dist.CLIENT)
public class GoetyClientProxy {

    public static void rendererRegister(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(GoetyReg.SPELL_WARDER.get(), SpellWarderServentRenderer::new);
        event.registerEntityRenderer(GoetyReg.SUPER_VINDICATOR.get(), SuperVindicatorServantRenderer::new);
    }
}
