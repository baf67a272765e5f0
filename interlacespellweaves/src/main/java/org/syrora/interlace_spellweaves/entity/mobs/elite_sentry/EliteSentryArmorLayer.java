/*
 * Draws the pillager's head-slot armour onto its illager model, and no other equipment slot. Each
 * frame it copies the illager's part poses into a humanoid armour model and lets Forge swap in a
 * model and texture supplied by the item. It then draws up to three passes with that same pose: a
 * base pass tinted for dyeable items, an untinted overlay pass for dyeable items, and an
 * armour-trim pass. The trim atlas is fetched from the model manager once and kept in a field for
 * later frames.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ForgeHooksClient;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class EliteSentryArmorLayer extends RenderLayer<Pillager, IllagerModel<Pillager>> {

    /**
     * Every helmet draw goes through this model. Its part poses are overwritten from the illager
     * model on each call, so no pose carries over between frames.
     */
    private final HumanoidModel<Pillager> outerArmor;

    /**
     * Stays null until the first render reaches the trim step, and is reused after that.
     */
    private TextureAtlas trimAtlas;

    public EliteSentryArmorLayer(
            RenderLayerParent<Pillager, IllagerModel<Pillager>> renderer,
            HumanoidModel<Pillager> inner,
            HumanoidModel<Pillager> outer) {
        super(renderer);
        this.outerArmor = outer;
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            Pillager entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        // Only the head slot is drawn here. Chest, leg and foot equipment on the entity is never
        // drawn by this layer.
        renderHelmet(poseStack, buffer, entity, packedLight);
    }

    private void renderHelmet(
            PoseStack poseStack,
            MultiBufferSource buffer,
            Pillager entity,
            int packedLight) {
        // There are three early exits: a stack that passes the m_41619_ check, an item that is not
        // an ArmorItem, or an ArmorItem whose m_40402_ slot is not HEAD. So armour made for
        // another slot but placed on the head is not drawn.
        ItemStack stack = entity.m_6844_(EquipmentSlot.HEAD);
        if (stack.m_41619_()) {
            return;
        }
        if (!(stack.m_41720_() instanceof ArmorItem armorItem)) {
            return;
        }
        if (armorItem.m_40402_() != EquipmentSlot.HEAD) {
            return;
        }

        HumanoidModel<Pillager> armorModel = this.outerArmor;
        copyIllagerPoseToArmor(armorModel, entity);
        // Order matters here. m_8009_(false) runs on the whole model first, and only then is
        // f_104207_ set true on f_102808_ and f_102809_.
        armorModel.m_8009_(false);
        armorModel.f_102808_.f_104207_ = true;
        armorModel.f_102809_.f_104207_ = true;

        // Forge may return a model supplied by the item. Otherwise the armorModel posed above is
        // what gets drawn.
        Model renderModel = ForgeHooksClient.getArmorModel(entity, stack, EquipmentSlot.HEAD, armorModel);

        // The default path is built from the material's m_6082_ string, so a material named steel
        // gives textures/models/armor/steel_layer_1.png. For this base pass Forge may replace it
        // through getArmorTexture, which is called with a null layer type.
        String defaultTexture =
                "textures/models/armor/" + armorItem.m_40401_().m_6082_() + "_layer_1.png";
        String resolvedTexture =
                ForgeHooksClient.getArmorTexture(
                        entity, stack, defaultTexture, EquipmentSlot.HEAD, null);
        ResourceLocation textureLocation = ResourceLocation.m_135820_(resolvedTexture);
        // If the resolved string does not parse into a ResourceLocation, it is retried under the
        // default namespace. The overlay path below uses the same fallback.
        if (textureLocation == null) {
            textureLocation = ResourceLocation.withDefaultNamespace(resolvedTexture);
        }
        // A dyeable item's base layer is tinted with its colour (the default one when undyed);
        // any other item is drawn untinted. The color is packed RGB and the top byte is ignored.
        // For example, 0xA06540 gives r = 160/255 ≈ 0.63, g = 101/255 ≈ 0.40 and b = 64/255 ≈ 0.25.
        int color = stack.m_41720_() instanceof DyeableArmorItem dyeableBase ? dyeableBase.m_41121_(stack) : 0xFFFFFF;
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110431_(textureLocation));
        renderModel.m_7695_(
                poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0F);

        // The untinted overlay pass runs only for dyeable items whose m_41113_ check passes. It
        // draws over the base layer with the same model and pose.
        if (stack.m_41720_() instanceof DyeableArmorItem dyeable && dyeable.m_41113_(stack)) {
            // The overlay path ends in _layer_1_overlay.png and passes the "overlay" layer type,
            // so Forge can return a texture that differs from the base pass.
            String resolvedOverlay =
                    ForgeHooksClient.getArmorTexture(
                            entity,
                            stack,
                            "textures/models/armor/"
                                    + armorItem.m_40401_().m_6082_()
                                    + "_layer_1_overlay.png",
                            EquipmentSlot.HEAD,
                            "overlay");
            ResourceLocation overlayLocation = ResourceLocation.m_135820_(resolvedOverlay);
            if (overlayLocation == null) {
                overlayLocation = ResourceLocation.withDefaultNamespace(resolvedOverlay);
            }
            VertexConsumer overlayConsumer = buffer.m_6299_(RenderType.m_110431_(overlayLocation));
            renderModel.m_7695_(
                    poseStack,
                    overlayConsumer,
                    packedLight,
                    OverlayTexture.f_118083_,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F);
        }

        if (this.trimAtlas == null) {
            ModelManager modelManager = Minecraft.m_91087_().m_91304_();
            this.trimAtlas = modelManager.m_119428_(Sheets.f_265912_);
        }

        // The trim is read from the stack using the level's registry access. When one is present,
        // its texture for this armour material is looked up as a sprite in the cached atlas. It is
        // then drawn untinted, through a consumer wrapped by that sprite, on top of the earlier
        // passes.
        ArmorTrim.m_266285_(entity.m_9236_().m_9598_(), stack)
                .ifPresent(
                        trim -> {
                            ResourceLocation trimTexture = trim.m_267606_(armorItem.m_40401_());
                            TextureAtlasSprite sprite = this.trimAtlas.m_118316_(trimTexture);
                            VertexConsumer trimConsumer =
                                    sprite.m_118381_(buffer.m_6299_(Sheets.m_266442_()));
                            renderModel.m_7695_(
                                    poseStack,
                                    trimConsumer,
                                    packedLight,
                                    OverlayTexture.f_118083_,
                                    1.0F,
                                    1.0F,
                                    1.0F,
                                    1.0F);
                        });
    }

    /**
     * Both arm poses are forced to EMPTY. The head pose is copied and its f_104201_ lowered by
     * 1.5, so a head at 0.0 ends at -1.5. f_102809_ then copies that shifted head, which is why
     * the shift must come first. Body, arms and legs are fetched by child name from the illager
     * model's root.
     */
    private void copyIllagerPoseToArmor(HumanoidModel<Pillager> armorModel, @NotNull Pillager entity) {
        IllagerModel<Pillager> parent = this.m_117386_();
        armorModel.f_102610_ = parent.f_102610_;
        armorModel.f_102609_ = parent.f_102609_;
        armorModel.f_102815_ = HumanoidModel.ArmPose.EMPTY;
        armorModel.f_102816_ = HumanoidModel.ArmPose.EMPTY;
        armorModel.f_102808_.m_104315_(parent.m_5585_());
        armorModel.f_102808_.f_104201_ -= 1.5F;
        armorModel.f_102809_.m_104315_(armorModel.f_102808_);

        ModelPart parentRoot = parent.m_142109_();
        armorModel.f_102810_.m_104315_(parentRoot.m_171324_("body"));
        armorModel.f_102811_.m_104315_(parentRoot.m_171324_("right_arm"));
        armorModel.f_102812_.m_104315_(parentRoot.m_171324_("left_arm"));
        armorModel.f_102813_.m_104315_(parentRoot.m_171324_("right_leg"));
        armorModel.f_102814_.m_104315_(parentRoot.m_171324_("left_leg"));
    }
}
