/*
 * Registers client-side rendering for the Goety servants: a renderer for each of the three entity
 * types from GoetyReg and the mithril golem's model layer, as handlers for Forge's renderer
 * events. Both read GoetyReg's registry objects, so those entity types must already be registered
 * when these events fire.
 */
package org.syrora.interlace_spellweaves.compat.goety;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServantRenderer;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.MithrilGolemServantModel;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServentRenderer;

/**
 * Forge strips this class from dedicated servers, so common code must not reference it directly.
 */
@OnlyIn(Dist.CLIENT)
public class GoetyClientProxy {
    public static void rendererRegister(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(GoetyReg.SPELL_WARDER.get(), SpellWarderServentRenderer::new);
        event.registerEntityRenderer(GoetyReg.SUPER_VINDICATOR.get(), SuperVindicatorServantRenderer::new);
        event.registerEntityRenderer(GoetyReg.MITHRIL_GOLEM_SERVANT.get(), MithrilGolemServantModel.Renderer::new);
    }

    /**
     * Supplies the mesh behind LAYER_LOCATION, which the golem's renderer looks up when its model
     * is baked.
     */
    public static void layerRegister(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(
                MithrilGolemServantModel.LAYER_LOCATION,
                MithrilGolemServantModel::createBodyLayer
        );
    }
}
