// Stand-in for Minecraft's EntityModelSet: the layer definitions by location, the host's own and those mods
package net.minecraft.client.model.geom;

// register, baked on request.
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet() {
        roots.put(ModelLayers.f_171161_, IllagerModel.m_170695_());
        roots.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(), 64, 32));
        roots.put(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(), 64, 32));
    }

    /** The layers registered so far (the host's and the mods'). */
    public Map<ModelLayerLocation, LayerDefinition> roots() {
        return roots;
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.m_171564_();
    }
}
