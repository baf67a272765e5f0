/*
 * A client render layer that draws only the head piece of the spell warder geo armor on the super
 * vindicator servant, and only while the servant's head slot is empty. Each frame it copies the
 * servant model's head, body, arm and leg transforms onto a plain humanoid model and turns off
 * every part except the head and its outer layer. It then hands that model to a geo armor renderer
 * whose bone visibility is likewise cut down to head bones. The humanoid model, armor stack and
 * renderer are built once in the constructor and reused for every servant this layer draws, so
 * each call overwrites the previous pose.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally;

import com.Polarice3.Goety.client.render.model.IllagerServantModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderArmorGeoItem;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderArmorGeoModel;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

@OnlyIn(Dist.CLIENT)
public class SuperVindicatorServantGeoArmorLayer
        extends RenderLayer<SuperVindicatorServant, IllagerServantModel<SuperVindicatorServant>> {

    /**
     * Added to the copied head's vertical position. At 0.0 the helmet sits exactly on the
     * servant's head; a positive value moves both the head and the outer layer, because the outer
     * layer copies the head afterwards.
     */
    private static final float HEAD_Y_OFFSET = 0.0F;

    private final HumanoidModel<SuperVindicatorServant> armorModel;
    private final ItemStack armorStack;
    private final HeadOnlySpellWarderArmorRenderer<SpellWarderArmorGeoItem> armorRenderer;

    public SuperVindicatorServantGeoArmorLayer(
            RenderLayerParent<SuperVindicatorServant, IllagerServantModel<SuperVindicatorServant>> renderer,
            EntityModelSet entityModels) {
        super(renderer);

        // Built from a vanilla model layer of the entity model set, giving the armor renderer a
        // humanoid skeleton to follow; its parts are re-posed from the servant model every frame.
        this.armorModel = new HumanoidModel<>(entityModels.m_171103_(ModelLayers.f_171165_));
        // A single shared stack of the spell warder armor item, passed to the armor renderer on
        // every frame.
        this.armorStack = new ItemStack(GoetyReg.SPELL_WARDER_ARMOR_GEO.get());
        this.armorRenderer = new HeadOnlySpellWarderArmorRenderer<>(new SpellWarderArmorGeoModel<>());
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                               SuperVindicatorServant entity, float limbSwing, float limbSwingAmount,
                               float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 头部槽位已有装备时交给原版护甲层处理，不再叠加渲染
        if (!entity.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            return;
        }

        // 只渲染 spell_warder_armor_geo
        renderHeadFixedGeoArmor(poseStack, packedLight, entity);
    }

    private void renderHeadFixedGeoArmor(PoseStack poseStack, int packedLight, SuperVindicatorServant entity) {
        // 复制 Vindicator 盔甲人偶动画姿态
        copyIllagerServantPoseToArmor(armorModel, entity);

        // 关键：先全关，不让空 HumanoidModel 把原版盔甲吐出来
        armorModel.m_8009_(false);

        // 然后只打开头部与外层头部
        armorModel.f_102808_.f_104207_ = true;
        armorModel.f_102809_.f_104207_ = true;

        // The HEAD slot and the trimmed humanoid model are handed over before drawing, so the
        // armor is set up against this frame's copied pose.
        armorRenderer.prepForRender(entity, armorStack, EquipmentSlot.HEAD, armorModel);

        // Draws with the default overlay, the light value passed into the layer, and 1.0 for all
        // four color channels.
        armorRenderer.m_7695_(
                poseStack,
                null,
                packedLight,
                OverlayTexture.f_118083_,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );
    }

    private void copyIllagerServantPoseToArmor(HumanoidModel<SuperVindicatorServant> armor,
                                               SuperVindicatorServant entity) {
        IllagerServantModel<SuperVindicatorServant> parent = this.m_117386_();

        // Two state fields are copied from the parent model so the armor model matches it.
        armor.f_102610_ = parent.f_102610_;
        armor.f_102609_ = parent.f_102609_;

        // Both arm poses are reset to EMPTY on every call; the arm parts are hidden during
        // rendering anyway.
        armor.f_102815_ = HumanoidModel.ArmPose.EMPTY;
        armor.f_102816_ = HumanoidModel.ArmPose.EMPTY;

        // 头部动画：跟随 Illager_Servant 模型
        ModelPart head = parent.head;
        armor.f_102808_.m_104315_(head);

        // 头甲的纵向偏移
        armor.f_102808_.f_104201_ += HEAD_Y_OFFSET;

        // Copies from the armor head after the offset is added, so the outer layer lines up with
        // the shifted head; swapping these two steps would leave it at the unshifted position.
        armor.f_102809_.m_104315_(armor.f_102808_);

        // 占位，不会因为 HEAD-only 参与渲染
        armor.f_102810_.m_104315_(parent.body);
        armor.f_102811_.m_104315_(parent.RightArm);
        armor.f_102812_.m_104315_(parent.LeftArm);
        armor.f_102813_.m_104315_(parent.RightLeg);
        armor.f_102814_.m_104315_(parent.LeftLeg);
    }

    /**
     * 只显示头部骨骼（head、bipedHead、main_head、visor），不渲染身甲、腿甲、鞋甲。
     */
    private static final class HeadOnlySpellWarderArmorRenderer<T extends Item & GeoItem>
            extends GeoArmorRenderer<T> {

        private HeadOnlySpellWarderArmorRenderer(GeoModel<T> model) {
            super(model);
        }

        /**
         * The slot argument is ignored: every bone is hidden, then only head bones are shown,
         * matching the HEAD slot this layer always passes.
         */
        @Override
        protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllBonesVisible(false);

            this.setBoneVisible(this.head, true);

            // These extra bone names are looked up in the geo model, and a name that is not found
            // yields null for that call.
            this.setBoneVisible(this.getGeoModel().getBone("bipedHead").orElse(null), true);
            this.setBoneVisible(this.getGeoModel().getBone("main_head").orElse(null), true);
            this.setBoneVisible(this.getGeoModel().getBone("visor").orElse(null), true);
        }
    }

}
