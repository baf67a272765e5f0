// Stand-in for Goety's IllagerServantModel: an illager servant's parts, by the names the mod reads.
package com.Polarice3.Goety.client.render.model;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;

public class IllagerServantModel<T extends Mob> extends HierarchicalModel<T> {
    private final ModelPart root;
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart RightArm;
    public final ModelPart LeftArm;
    public final ModelPart RightLeg;
    public final ModelPart LeftLeg;

    public IllagerServantModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.RightArm = root.m_171324_("right_arm");
        this.LeftArm = root.m_171324_("left_arm");
        this.RightLeg = root.m_171324_("right_leg");
        this.LeftLeg = root.m_171324_("left_leg");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * This setupAnim does nothing in the stub, so no part ever moves; Goety's model poses the
     * head, arms and legs from these arguments.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
