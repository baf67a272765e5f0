/*
 * Builds the golem's cube mesh and poses it every frame from the entity's animation states,
 * stacking several passes in a fixed order. The frame method resets all parts, applies walk or
 * idle as a base layer, plays one clip (death, jump or swing), and blends a fading swing back
 * toward a snapshot of the base. It then adds a clamped head look on top. Last comes a fade out of
 * a whole-tree snapshot, taken whenever the entity's transition serial changes. The serial, that
 * snapshot and its active flag carry over between frames, as do the caches of parts and pose
 * arrays. The nested renderer bakes the model from the layer key and supplies the texture.
 */
package org.syrora.interlace_spellweaves.entity.boss.mithril_golem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

/**
 * {@code mithril_golem} model.
 *
 * <p>Poses are driven from the entity's animation states each frame. When the entity reports a
 * new transition, the previous whole-model pose is captured and faded out via {@link
 * MithrilGolemEntity#getAnimationTransitionProgress}; a fading swing blends into the base pose by
 * its attack pose weight.
 */
@OnlyIn(Dist.CLIENT)
public class MithrilGolemModel extends HierarchicalModel<MithrilGolemEntity> {
    /**
     * The renderer bakes its root part from this key, so the layer built by createBodyLayer must
     * be registered under the same location.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(InterlaceSpellWeaves.id("mithril_golem"), "main");
    /**
     * Limits in degrees for the head look; the frame method clamps netHeadYaw and headPitch to
     * plus or minus these values before converting them to radians.
     */
    private static final float MAX_HEAD_LOOK_YAW = 15.0F;
    private static final float MAX_HEAD_LOOK_PITCH = 10.0F;

    /** pitch, yaw, roll, position x/y/z, scale x/y/z. */
    private static final int POSE_SIZE = 9;

    /**
     * Each named part is fetched once in the constructor by walking down from root, so these
     * references follow the parent-child chain built in createBodyLayer.
     */
    private final ModelPart root;
    private final ModelPart main;
    private final ModelPart body;
    private final ModelPart J_Shoulders;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart J_R_Elbow;
    private final ModelPart left_arm;
    private final ModelPart J_L_Elbow;
    private final ModelPart J_BackPack;
    private final ModelPart RedStone;
    private final ModelPart left_leg;
    private final ModelPart right_leg;
    private final ModelPart spine;

    /** Base pose buffers, reused every frame: bone name to the {@link #POSE_SIZE} pose values. */
    private final Map<String, float[]> poseScratch = new HashMap<>();

    /**
     * Filled by partNamed, so that blending the same bones each frame reuses found parts instead
     * of searching the tree again.
     */
    private final Map<String, ModelPart> partsByName = new HashMap<>();

    /** All tree parts, lazily collected once, for the between-pose snapshot. */
    private List<ModelPart> parts;

    /** The previous pose, captured on the first frame after a transition. */
    private final Map<ModelPart, float[]> leavingPose = new HashMap<>();

    /**
     * True while leavingPose holds a snapshot that is still being faded out. It is set only when a
     * new serial arrives with progress below 1, and cleared once progress reaches 1.
     */
    private boolean leavingPoseActive;

    /** The transition serial last rendered, so a switch is noticed on its first frame. */
    private int renderedTransitionSerial = Integer.MIN_VALUE;

    /**
     * Each lookup uses a name given to a child in createBodyLayer, going from parent to child:
     * main, then body, then J_Shoulders, then head. Renaming a part in one place without the other
     * breaks construction.
     */
    public MithrilGolemModel(ModelPart root) {
        this.root = root;
        this.main = root.m_171324_("main");
        this.body = main.m_171324_("body");
        this.J_Shoulders = body.m_171324_("J_Shoulders");
        this.head = J_Shoulders.m_171324_("head");
        this.right_arm = J_Shoulders.m_171324_("right_arm");
        this.J_R_Elbow = right_arm.m_171324_("J_R_Elbow");
        this.left_arm = J_Shoulders.m_171324_("left_arm");
        this.J_L_Elbow = left_arm.m_171324_("J_L_Elbow");
        this.J_BackPack = J_Shoulders.m_171324_("J_BackPack");
        this.RedStone = J_BackPack.m_171324_("RedStone");
        this.left_leg = main.m_171324_("left_leg");
        this.right_leg = main.m_171324_("right_leg");
        this.spine = main.m_171324_("spine");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * Lays out the mesh on a 256 by 256 texture. main is raised 24 units and turned 1.5708 radians
     * (90 degrees) about x, so its children are placed mostly along z: body sits at z 28 and
     * J_Shoulders at a further z 26, putting the shoulders 54 units along main's z axis.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition main = partdefinition.m_171599_(
                "main",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.0F, 24.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        PartDefinition body =
                main.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 28.0F));

        // Seven frame cubes share one part. Several pairs reuse the same texture offset, such as
        // 189,147 and 211,67, so each pair draws from one texture region.
        PartDefinition J_Shoulders = body.m_171599_("J_Shoulders", CubeListBuilder.m_171558_()
                .m_171514_(189, 147)
                .m_171488_(10.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(189, 147)
                .m_171488_(10.0F, -16.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(211, 39)
                .m_171488_(-5.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(211, 53)
                .m_171488_(-20.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(211, 53)
                .m_171488_(-20.0F, -16.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(211, 67)
                .m_171488_(-20.0F, -5.0F, 0.0F, 5.0F, 10.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(211, 67)
                .m_171488_(15.0F, -5.0F, 0.0F, 5.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 26.0F));

        // The "_r" children carry a -1.5708 x turn. With no rotation on body or J_Shoulders, this
        // cancels main's +1.5708 turn, so these cubes are laid out in an unturned frame.
        J_Shoulders.m_171599_(
                "J_Shoulders_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-20.0F, 14.0F, -16.0F, 40.0F, 6.0F, 32.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 14.0F, -1.5708F, 0.0F, 0.0F));

        // The same 30 by 16 by 20 box is added twice, once grown by 0.15 and once shrunk by 0.1,
        // each with its own texture region, so the two surfaces never coincide.
        J_Shoulders.m_171599_(
                "J_Shoulders_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 76)
                        .m_171488_(-15.0F, -4.0F, -10.0F, 30.0F, 16.0F, 20.0F, new CubeDeformation(0.15F))
                        .m_171514_(0, 39)
                        .m_171488_(-15.0F, -4.0F, -10.0F, 30.0F, 16.0F, 20.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.0F, 0.0F, -10.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition head =
                J_Shoulders.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -11.0F, -3.0F));

        head.m_171599_(
                "J_Head_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 105)
                        .m_171488_(-7.5F, -1.5F, -5.75F, 17.0F, 8.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -6.0F, 3.0F, -1.5708F, 0.0F, 0.0F));

        head.m_171599_(
                "J_Head_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 156)
                        .m_171488_(-8.0F, -4.0F, -7.0F, 16.0F, 16.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -4.0F, 5.0F, -1.5708F, 0.0F, 0.0F));

        // right_arm hangs 27 units to one side of the shoulders with no rotation of its own; its
        // cube children turn by -1.5708 about x and by pi about z.
        PartDefinition right_arm = J_Shoulders.m_171599_(
                "right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-27.0F, 0.0F, 0.0F));

        right_arm.m_171599_(
                "J_L_Arm_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(106, 187)
                        .m_171488_(-7.0F, -10.0F, -8.0F, 3.0F, 15.0F, 16.0F, new CubeDeformation(-0.01F)),
                PartPose.m_171423_(0.5F, 0.0F, -3.5F, -1.5708F, 0.0F, 3.1416F));

        right_arm.m_171599_(
                "J_L_Arm_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(179, 166)
                        .m_171488_(-5.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
                        .m_171514_(184, 191)
                        .m_171488_(-4.0F, 0.0F, -5.0F, 10.0F, 14.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, -1.5708F, 0.0F, 3.1416F));

        right_arm.m_171599_(
                "J_L_Arm_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 19)
                        .m_171488_(-11.0F, 9.0F, -8.0F, 17.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, 0.0F, 1.5F, -1.5708F, 0.0F, 3.1416F));

        right_arm.m_171599_(
                "J_L_Arm_r4",
                CubeListBuilder.m_171558_()
                        .m_171514_(199, 125)
                        .m_171488_(-11.0F, 5.0F, -7.0F, 7.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.5F, 0.0F, 4.5F, -1.5708F, 0.0F, 3.1416F));

        // The right elbow sits 20 units along negative z. On the left arm, which is flipped by pi
        // about x, the elbow's +20 z maps to -20, so both elbows point the same way.
        PartDefinition J_R_Elbow = right_arm.m_171599_(
                "J_R_Elbow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.5F, -20.0F));

        J_R_Elbow.m_171599_(
                "J_L_Elbow_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(101, 82)
                        .m_171488_(-9.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.15F))
                        .m_171514_(101, 39)
                        .m_171488_(-9.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, -1.0F, -11.0F, -1.5708F, 0.0F, -3.1416F));

        // Flipping by -3.1416 about x negates y and z for everything below this part. That is why
        // its children use +1.5708 instead of -1.5708, and mirrored z offsets.
        PartDefinition left_arm = J_Shoulders.m_171599_(
                "left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(27.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.0F));

        left_arm.m_171599_(
                "J_L_Arm_r5",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 210)
                        .m_171488_(4.0F, 5.0F, -7.0F, 7.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(6.5F, 0.0F, -4.5F, 1.5708F, 0.0F, 3.1416F));

        left_arm.m_171599_(
                "J_L_Arm_r6",
                CubeListBuilder.m_171558_()
                        .m_171514_(122, 146)
                        .m_171488_(-6.0F, 9.0F, -8.0F, 17.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, 0.0F, -1.5F, 1.5708F, 0.0F, 3.1416F));

        left_arm.m_171599_(
                "J_L_Arm_r7",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 191)
                        .m_171488_(4.0F, -10.0F, -8.0F, 3.0F, 15.0F, 16.0F, new CubeDeformation(-0.01F)),
                PartPose.m_171423_(-0.5F, 0.0F, 3.5F, 1.5708F, 0.0F, 3.1416F));

        left_arm.m_171599_(
                "J_L_Arm_r8",
                CubeListBuilder.m_171558_()
                        .m_171514_(49, 197)
                        .m_171488_(-6.0F, 0.0F, -5.0F, 10.0F, 14.0F, 10.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 185)
                        .m_171488_(-7.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 8.0F, 1.5708F, 0.0F, 3.1416F));

        PartDefinition J_L_Elbow = left_arm.m_171599_(
                "J_L_Elbow", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.5F, 20.0F));

        J_L_Elbow.m_171599_(
                "J_L_Elbow_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(61, 125)
                        .m_171488_(-5.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.15F))
                        .m_171514_(0, 113)
                        .m_171488_(-5.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, 3.0F, 11.0F, 1.5708F, 0.0F, -3.1416F));

        // Sits 8 units along y and 14 back along z from the shoulders; RedStone is a 12-unit cube
        // centred 2 units lower on y within it.
        PartDefinition J_BackPack = J_Shoulders.m_171599_(
                "J_BackPack", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, -14.0F));

        J_BackPack.m_171599_(
                "RedStone",
                CubeListBuilder.m_171558_()
                        .m_171514_(57, 168)
                        .m_171488_(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        // The legs are mirrored at x plus and minus 13, both 18 units along main's z axis, with
        // their cubes shifted 2 units toward the centre.
        PartDefinition left_leg =
                main.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.0F, 0.0F, 18.0F));

        left_leg.m_171599_(
                "J_L_Leg_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 39)
                        .m_171488_(-6.0F, -1.0F, -5.0F, 12.0F, 20.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, -1.0F, 1.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition right_leg =
                main.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.0F, 0.0F, 18.0F));

        right_leg.m_171599_(
                "J_R_Leg_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 72)
                        .m_171488_(-6.0F, -1.0F, -5.0F, 12.0F, 20.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, -1.0F, 1.0F, -1.5708F, 0.0F, 0.0F));

        // spine sits at z 24 under main, just short of body's z 28; its two rotated children sit
        // 10 units apart along z.
        PartDefinition spine = main.m_171599_("spine", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 24.0F));

        spine.m_171599_(
                "J_Spine4_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 0)
                        .m_171488_(-11.0F, -8.0F, -7.0F, 22.0F, 4.0F, 14.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 0.0F, -10.0F, -1.5708F, 0.0F, 0.0F));

        spine.m_171599_(
                "J_Spine3_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(122, 125)
                        .m_171488_(-11.0F, -10.0F, -8.0F, 22.0F, 4.0F, 16.0F, new CubeDeformation(0.0F))
                        .m_171514_(122, 166)
                        .m_171488_(-8.0F, -6.0F, -6.0F, 16.0F, 8.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // Every texture offset used above must fit within this 256 by 256 size, or those cubes
        // sample outside the texture.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Runs once per rendered frame. The order of passes is what makes the blends work: each blend
     * reads values that earlier passes have written.
     */
    @Override
    public void m_6973_(MithrilGolemEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Partial tick within the current entity tick drives the transition progress.
        float transitionProgress = entity.getAnimationTransitionProgress(ageInTicks - entity.f_19797_);
        // A new serial means the pose changed since the last frame: keep the previous frame's pose
        // so it fades out beneath whatever is about to play.
        if (entity.getAnimationTransitionSerial() != renderedTransitionSerial) {
            // The initial Integer.MIN_VALUE makes the very first frame count as a switch, unless
            // the entity's serial is itself that value.
            renderedTransitionSerial = entity.getAnimationTransitionSerial();
            // When a switch is first seen only after it has finished (progress already 1 or more),
            // no snapshot is taken, and any older leavingPose contents stay unused.
            leavingPoseActive = transitionProgress < 1.0F;
            if (leavingPoseActive) {
                // The snapshot is taken before the reset below, so it holds exactly the final pose
                // of the previous frame, including its head look and blends.
                captureWholePose(leavingPose);
            }
        } else if (transitionProgress >= 1.0F) {
            // The leaving pose has fully blended out.
            leavingPoseActive = false;
        }

        // Returns every part to its default before any pass writes to it. Without this, values
        // would carry over between frames; the head look, which adds to the current angles, would
        // grow every frame.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        GolemAttacks.GolemAttack attack = entity.getAttack();
        // Any positive value of this counter is treated as dying; that removes the base layer, the
        // attack pose and the head look.
        boolean dying = entity.f_20919_ > 0;
        // A dying golem keeps no attack pose; otherwise a current swing, or else the fading one.
        GolemAttacks.GolemAttack posed = dying ? GolemAttacks.GolemAttack.NONE
                : attack.isSwing() ? attack : entity.getFadingAttack();
        // Only swings use the entity's weight. Every other case uses 1, so no partial blend is
        // done.
        float poseWeight = posed.isSwing() ? entity.getAttackPoseWeight() : 1.0F;
        // At a weight of exactly 1 the swing plays at full strength, and no base snapshot is taken
        // for it.
        boolean blending = posed.isSwing() && poseWeight < 1.0F;
        // A full-body attack yields the union of the jump clips' bones. NONE and the other
        // unmapped attacks yield an empty set, so there is nothing to capture or blend.
        Set<String> posedBones = bonesOf(posed);

        // Base layer: walk or idle, unless dying or in a full-body attack.
        if (!dying && !attack.isFullBody()) {
            // Only one base clip plays: walk, whose clip is picked by the entity's walk tier, or
            // idle. Both are skipped for a full-body attack, so the jump clip alone drives the
            // pose.
            if (entity.isPlayingWalkAnimation()) {
                this.m_267799_(walkAnimationFor(entity), limbSwing, limbSwingAmount, 2.0F, 2.0F);
            } else {
                this.m_233385_(entity.idleAnimationState, MithrilGolemAnimations.IDLE, ageInTicks, 1.0F);
            }
        }

        // While a swing fades, remember the base pose of its bones to blend back into.
        Map<String, float[]> basePose = blending ? capturePose(posedBones) : null;

        // At most one clip layer plays. Death comes first, since posed is already NONE when dying;
        // then a full-body jump, then a swing. With NONE and not dying, the base pose stands.
        if (dying) {
            this.m_233385_(entity.deadAnimationState, MithrilGolemAnimations.DEAD, ageInTicks, 1.0F);
        } else if (posed.isFullBody()) {
            playJumpAnimation(entity, ageInTicks);
        } else if (posed.isSwing()) {
            // Every attack whose isSwing is true must be one of the four cases mapped by stateOf
            // and definitionOf, since both return null for any other attack.
            playAttackAnimation(stateOf(entity, posed), definitionOf(posed), ageInTicks);
        }

        if (basePose != null) {
            // Runs after the swing clip has written its bones, so it pulls those values back
            // toward the base pose recorded before the clip ran.
            blendIntoBase(posedBones, basePose, poseWeight);
        }

        // Head tracking on top of the pose, except while dying.
        if (!dying) {
            // The clamped degrees are added on top of the animated head and converted by
            // 0.017453292 per degree. For example, a yaw of 40 clamps to 15, which adds about
            // 0.262. main is turned 90 degrees about x, so the head's own y axis lies level and
            // its z axis is the upright one: the yaw goes on z, negated, to turn the head as a
            // y turn would in an unturned model. This runs after the swing blend, so the look is
            // never faded out with the swing. It runs before the leaving-pose blend, so the look
            // still fades in during a transition.
            this.head.f_104205_ -= Mth.m_14036_(netHeadYaw, -MAX_HEAD_LOOK_YAW, MAX_HEAD_LOOK_YAW) * Mth.f_14181_;
            // Pitch stays on x, the axis main was turned about, so it keeps its usual sense. A
            // pitch of -30 clamps to -10, which adds about -0.175.
            this.head.f_104203_ += Mth.m_14036_(headPitch, -MAX_HEAD_LOOK_PITCH, MAX_HEAD_LOOK_PITCH) * Mth.f_14181_;
        }

        // The keep weight falls from 1 to 0 along the smootherstep curve. At a progress of 0.25,
        // smootherstep gives about 0.104, so parts keep about 0.896 of the snapshot.
        if (leavingPoseActive) {
            // Fade the captured previous pose out as the transition progresses.
            blendWholePose(leavingPose, 1.0F - smootherstep(transitionProgress));
            // On this frame progress is at least 1, so keep is 0 and the blend changed nothing;
            // the flag is cleared so later frames skip the loop.
            if (transitionProgress >= 1.0F) {
                leavingPoseActive = false;
            }
        }
    }

    /**
     * Resets the clip's bones while its state is running, then applies the clip.
     */
    private void playAttackAnimation(AnimationState animationState, AnimationDefinition definition, float ageInTicks) {
        // Resetting the clip's bones drops whatever the walk or idle layer wrote to them, so the
        // clip's values are not mixed with base motion. When the state is not running, those bones
        // keep the base pose.
        if (animationState.m_216984_()) {
            // The keys of the clip's bone map are the bone names it animates; bones not found in
            // the model are skipped by ifPresent.
            for (String boneName : definition.f_232257_().keySet()) {
                this.m_233393_(boneName).ifPresent(ModelPart::m_233569_);
            }
        }
        this.m_233385_(animationState, definition, ageInTicks, 1.0F);
    }

    /**
     * Maps the four swing attacks to their clips; NONE and any other attack give null, which
     * bonesOf turns into an empty set.
     */
    private static AnimationDefinition definitionOf(GolemAttacks.GolemAttack attack) {
        return switch (attack) {
            case PUSH -> MithrilGolemAnimations.PUSH_ATTACK;
            case SMASH -> MithrilGolemAnimations.SMASH_ATTACK;
            case UPPER_ATTACK -> MithrilGolemAnimations.UPPER_ATTACK;
            case EARTH_QUAKE -> MithrilGolemAnimations.EARTH_QUAKE;
            default -> null;
        };
    }

    /**
     * Gives the entity's state object for each swing, the same four cases as definitionOf; any
     * other attack gives null.
     */
    private static AnimationState stateOf(MithrilGolemEntity entity, GolemAttacks.GolemAttack attack) {
        return switch (attack) {
            case PUSH -> entity.pushAttackAnimationState;
            case SMASH -> entity.smashAttackAnimationState;
            case UPPER_ATTACK -> entity.upperAttackAnimationState;
            case EARTH_QUAKE -> entity.earthQuakeAnimationState;
            default -> null;
        };
    }

    /**
     * Bone sets for the blend: full-body attacks use the static jump union, and a swing uses the
     * keys of its own clip.
     */
    private static Set<String> bonesOf(GolemAttacks.GolemAttack attack) {
        if (attack.isFullBody()) {
            return JUMP_BONES;
        }
        AnimationDefinition definition = definitionOf(attack);
        return definition == null ? Set.of() : definition.f_232257_().keySet();
    }

    /** Captures the current pose of {@code bones}, keyed by bone name, for blending from. */
    private Map<String, float[]> capturePose(Set<String> bones) {
        // A new map is made on each call, but its arrays come from poseScratch and are reused. A
        // snapshot stays valid only until the next capturePose call, which holds because setup
        // uses it within the same frame.
        Map<String, float[]> snapshot = new HashMap<>();
        for (String boneName : bones) {
            ModelPart part = partNamed(boneName);
            // Names in a clip that match no part in this model are skipped rather than failing.
            if (part == null) {
                continue;
            }
            // The slot order here (rotation x, y, z, then offset x, y, z, then scale x, y, z) must
            // match the order blendIntoBase reads them in.
            float[] pose = poseScratch.computeIfAbsent(boneName, name -> new float[POSE_SIZE]);
            pose[0] = part.f_104203_;
            pose[1] = part.f_104204_;
            pose[2] = part.f_104205_;
            pose[3] = part.f_104200_;
            pose[4] = part.f_104201_;
            pose[5] = part.f_104202_;
            pose[6] = part.f_233553_;
            pose[7] = part.f_233554_;
            pose[8] = part.f_233555_;
            snapshot.put(boneName, pose);
        }
        return snapshot;
    }

    private void blendIntoBase(Set<String> bones, Map<String, float[]> basePose, float weight) {
        // Weight 1 means the full swing, and lower weights move toward the base. For example, a
        // weight of 0.25 gives a progress of 0.75 and a blend of about 0.896, leaving bones
        // roughly 90 percent at the base pose.
        float progress = 1.0F - weight;
        float blend = smootherstep(progress);
        for (String boneName : bones) {
            ModelPart part = partNamed(boneName);
            float[] base = basePose.get(boneName);
            // A bone is skipped if it is missing from the model or absent from the snapshot;
            // capturePose left out the same missing bones.
            if (part == null || base == null) {
                continue;
            }
            part.f_104203_ = Mth.m_14179_(blend, part.f_104203_, base[0]);
            part.f_104204_ = Mth.m_14179_(blend, part.f_104204_, base[1]);
            part.f_104205_ = Mth.m_14179_(blend, part.f_104205_, base[2]);
            part.f_104200_ = Mth.m_14179_(blend, part.f_104200_, base[3]);
            part.f_104201_ = Mth.m_14179_(blend, part.f_104201_, base[4]);
            part.f_104202_ = Mth.m_14179_(blend, part.f_104202_, base[5]);
            part.f_233553_ = Mth.m_14179_(blend, part.f_233553_, base[6]);
            part.f_233554_ = Mth.m_14179_(blend, part.f_233554_, base[7]);
            part.f_233555_ = Mth.m_14179_(blend, part.f_233555_, base[8]);
        }
    }

    /** Smootherstep easing: 6t^5 - 15t^4 + 10t^3. */
    private static float smootherstep(float progress) {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, with a flat start and end. It does not clamp, so
        // callers must pass values from 0 to 1.
        return progress * progress * progress * (progress * (progress * 6.0F - 15.0F) + 10.0F);
    }

    /** Captures the whole tree, for the between-pose handover. */
    private void captureWholePose(Map<ModelPart, float[]> buffer) {
        // The arrays are kept per part across transitions and overwritten in place, so after the
        // first capture no new arrays are made.
        for (ModelPart part : allParts()) {
            float[] pose = buffer.computeIfAbsent(part, key -> new float[POSE_SIZE]);
            pose[0] = part.f_104203_;
            pose[1] = part.f_104204_;
            pose[2] = part.f_104205_;
            pose[3] = part.f_104200_;
            pose[4] = part.f_104201_;
            pose[5] = part.f_104202_;
            pose[6] = part.f_233553_;
            pose[7] = part.f_233554_;
            pose[8] = part.f_233555_;
        }
    }

    private void blendWholePose(Map<ModelPart, float[]> pose, float keep) {
        // The map is filled only from allParts, so every part in the tree is faded each time this
        // runs.
        for (Map.Entry<ModelPart, float[]> entry : pose.entrySet()) {
            ModelPart part = entry.getKey();
            float[] from = entry.getValue();
            part.f_104203_ = Mth.m_14179_(keep, part.f_104203_, from[0]);
            part.f_104204_ = Mth.m_14179_(keep, part.f_104204_, from[1]);
            part.f_104205_ = Mth.m_14179_(keep, part.f_104205_, from[2]);
            part.f_104200_ = Mth.m_14179_(keep, part.f_104200_, from[3]);
            part.f_104201_ = Mth.m_14179_(keep, part.f_104201_, from[4]);
            part.f_104202_ = Mth.m_14179_(keep, part.f_104202_, from[5]);
            part.f_233553_ = Mth.m_14179_(keep, part.f_233553_, from[6]);
            part.f_233554_ = Mth.m_14179_(keep, part.f_233554_, from[7]);
            part.f_233555_ = Mth.m_14179_(keep, part.f_233555_, from[8]);
        }
    }

    private List<ModelPart> allParts() {
        if (parts == null) {
            // Collected on first use and then reused; the tree's parts are fixed once the model is
            // constructed.
            parts = m_142109_().m_171331_().toList();
        }
        return parts;
    }

    private ModelPart partNamed(String boneName) {
        // A hit returns at once; a miss falls through to the tree search below.
        ModelPart cached = partsByName.get(boneName);
        if (cached != null) {
            return cached;
        }
        // The search returns an Optional, and an absent bone becomes null for the callers' null
        // checks.
        ModelPart part = this.m_233393_(boneName).orElse(null);
        partsByName.put(boneName, part);
        return part;
    }

    /**
     * Resets every jump bone, then plays whichever jump phase is running: loop, then stop,
     * otherwise start.
     */
    private void playJumpAnimation(MithrilGolemEntity entity, float ageInTicks) {
        // Every bone used by any jump phase is reset, so a bone left over from an earlier phase
        // cannot linger into the next one.
        for (String boneName : JUMP_BONES) {
            this.m_233393_(boneName).ifPresent(ModelPart::m_233569_);
        }
        // The loop phase takes priority over stop. Start is the fallback, played whenever neither
        // of the other two is running.
        if (entity.jumpLoopAnimationState.m_216984_()) {
            this.m_233385_(entity.jumpLoopAnimationState, MithrilGolemAnimations.JUMP_LOOP, ageInTicks, 1.0F);
        } else if (entity.jumpStopAnimationState.m_216984_()) {
            this.m_233385_(entity.jumpStopAnimationState, MithrilGolemAnimations.JUMP_STOP, ageInTicks, 1.0F);
        } else {
            this.m_233385_(entity.jumpStartAnimationState, MithrilGolemAnimations.JUMP_START, ageInTicks, 1.0F);
        }
    }

    /**
     * Declared after the methods that read it, but static fields are set when the class loads,
     * before any instance can call playJumpAnimation or bonesOf.
     */
    private static final Set<String> JUMP_BONES;

    static {
        // The names of all three jump clips are merged, and a bone used by more than one clip
        // appears once; Set.copyOf then makes the result unmodifiable.
        Set<String> bones = new LinkedHashSet<>();
        for (AnimationDefinition definition : List.of(MithrilGolemAnimations.JUMP_START, MithrilGolemAnimations.JUMP_LOOP, MithrilGolemAnimations.JUMP_STOP)) {
            bones.addAll(definition.f_232257_().keySet());
        }
        JUMP_BONES = Set.copyOf(bones);
    }

    /**
     * The switch lists every tier with no default, so a tier added to the enum without a case here
     * stops compilation.
     */
    private static AnimationDefinition walkAnimationFor(MithrilGolemEntity entity) {
        return switch (entity.getWalkTier()) {
            case FASTER -> MithrilGolemAnimations.WALK_FASTER;
            case FAST -> MithrilGolemAnimations.WALK_FAST;
            case WALK -> MithrilGolemAnimations.WALK;
        };
    }

    @OnlyIn(Dist.CLIENT)
    public static class Renderer extends MobRenderer<MithrilGolemEntity, MithrilGolemModel> {
        public Renderer(EntityRendererProvider.Context context) {
            super(context, new MithrilGolemModel(context.m_174023_(LAYER_LOCATION)), 1.2F);
        }

        @Override
        protected float m_6441_(MithrilGolemEntity entity) {
            return 0.0F;
        }

        @Override
        public @NotNull ResourceLocation m_5478_(@NotNull MithrilGolemEntity entity) {
            return InterlaceSpellWeaves.id("textures/entity/mithril_golem/mithril_golem.png");
        }
    }
}
