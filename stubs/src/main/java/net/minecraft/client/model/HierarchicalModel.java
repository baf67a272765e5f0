// Stand-in for Minecraft's HierarchicalModel: a model of one root part; keyframe animations pose nothing here.
package net.minecraft.client.model;

import java.util.Optional;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    /** root */
    public abstract ModelPart m_142109_();

    /** getAnyDescendantWithName: the root's parts are not named by the stand-in, so only children below it */
    public Optional<ModelPart> m_233393_(String name) {
        return name.equals("root") ? Optional.of(m_142109_()) : find(m_142109_(), name);
    }

    private static Optional<ModelPart> find(ModelPart part, String name) {
        return part.m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
    }

    /** animate */
    protected void m_233385_(AnimationState state, AnimationDefinition definition, float ageInTicks, float speed) {
    }

    /** animateWalk */
    protected void m_267799_(AnimationDefinition definition, float limbSwing, float limbSwingAmount, float maxSpeed, float scale) {
    }
}
