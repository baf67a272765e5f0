/*
 * Client-only hook that binds the sandstorm entity type to SandstormRenderer; it reads
 * CataReg.SANDSTORM, so it relies on the Cataclysm registrations already being made.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm.SandstormRenderer;

@OnlyIn(Dist.CLIENT)
public class CataClientProxy{
    public static void rendererRegister(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(CataReg.SANDSTORM.get(), SandstormRenderer::new);

    }

}
