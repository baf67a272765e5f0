/*
 * Builds the mithril golem servant's baked mesh and poses it on every render frame from the
 * entity's animation states. In the per-frame method, all parts are first reset. The walk or idle
 * clip is applied next, followed by the death, jump or attack clip. Head look is added after that.
 * A snapshot of the pose shown before an animation switch is then faded out over the entity's
 * transition progress. Attack swings are also faded against the walk or idle pose, bone by bone,
 * using a scratch copy taken just before the attack clip overwrites those bones. The nested
 * Renderer bakes this model from LAYER_LOCATION and supplies the texture.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem;

import java.util.HashMap;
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

@SuppressWarnings({"FieldCanBeLocal", "unused"})
@OnlyIn(Dist.CLIENT)
public class MithrilGolemServantModel extends HierarchicalModel<MithrilGolemServantEntity> {
    // The Renderer bakes its root from this location, and the constructor then looks up the bone
    // names that createBodyLayer builds, so the layer behind it must have that same tree.
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            InterlaceSpellWeaves.id("mithril_golem_servant"), "main");
    private static final float MAX_HEAD_LOOK_YAW = 15.0F;
    private static final float MAX_HEAD_LOOK_PITCH = 10.0F;

    // Baked root from the Renderer. m_142109_ returns it, and every whole-tree reset, capture and
    // name lookup in this class starts from it.
    private final ModelPart root;

    // Bones resolved once in the constructor. Of these, only head is written directly in this
    // class; the animation clips reach bones through their names.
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

    /**
     * 每个部件共有 9 个量：
     * [pitch, yaw, roll, x, y, z, xScale, yScale, zScale]
     */
    private static final int POSE_SIZE = 9;

    /**
     * 攻击混合采样用的复用缓冲。每 tick 复用同一组 float[]，避免每帧分配。
     * key 为骨骼名，value 长度 9。
     */
    private final Map<String, float[]> poseScratch = new HashMap<>();

    /**
     * 骨骼名 → ModelPart 的缓存，避免每帧反复 {@code m_233393_} Optional 图遍历。
     * 只覆盖攻击动画涉及的骨骼（攻击时用），不影响 idle/walk 的热路径。
     */
    private final Map<String, ModelPart> partsByName = new HashMap<>();

    // Flat list of every part under root, filled lazily by allParts on first use and then reused
    // on every later call.
    private List<ModelPart> parts;
    // Snapshot of every part's nine pose values, keyed by part. It is taken in the frame where a
    // new transition serial is seen and faded out while that transition runs.
    private final Map<ModelPart, float[]> leavingPose = new HashMap<>();
    // True while the leavingPose snapshot is still being blended over the freshly animated pose.
    private boolean leavingPoseActive;
    // Last transition serial this model reacted to. It starts at Integer.MIN_VALUE, so the first
    // frame counts as a new transition unless the entity reports that same value.
    private int renderedTransitionSerial = Integer.MIN_VALUE;

    // Each name must exist as a child of the given parent in the baked tree, matching the names
    // that createBodyLayer creates.
    public MithrilGolemServantModel(ModelPart root) {
        this.root = root;
        this.main = root.m_171324_("main");
        this.body = this.main.m_171324_("body");
        this.J_Shoulders = this.body.m_171324_("J_Shoulders");
        this.head = this.J_Shoulders.m_171324_("head");
        this.right_arm = this.J_Shoulders.m_171324_("right_arm");
        this.J_R_Elbow = this.right_arm.m_171324_("J_R_Elbow");
        this.left_arm = this.J_Shoulders.m_171324_("left_arm");
        this.J_L_Elbow = this.left_arm.m_171324_("J_L_Elbow");
        this.J_BackPack = this.J_Shoulders.m_171324_("J_BackPack");
        this.RedStone = this.J_BackPack.m_171324_("RedStone");
        this.left_leg = this.main.m_171324_("left_leg");
        this.right_leg = this.main.m_171324_("right_leg");
        this.spine = this.main.m_171324_("spine");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    // The rig is modelled lying along Z and then stood up by main's 90° turn about X. Most
    // cube-carrying "_r" children turn back by -1.5708 so that their boxes can be written in an
    // upright frame.
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Placed at y = 24 and rotated 1.5708 rad about X. Everything below inherits this turn,
        // which is why the head look has to put its yaw on Z.
        PartDefinition main = partdefinition.m_171599_(
                "main",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.0F, 24.0F, 0.0F, 1.5708F, 0.0F, 0.0F)
        );

        PartDefinition body = main.m_171599_(
                "body",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 28.0F)
        );

        PartDefinition J_Shoulders = body.m_171599_(
                "J_Shoulders",
                CubeListBuilder.m_171558_()
                        .m_171514_(189, 147).m_171488_(10.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(189, 147).m_171488_(10.0F, -16.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(211, 39).m_171488_(-5.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(211, 53).m_171488_(-20.0F, 11.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(211, 53).m_171488_(-20.0F, -16.0F, 0.0F, 10.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(211, 67).m_171488_(-20.0F, -5.0F, 0.0F, 5.0F, 10.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(211, 67).m_171488_(15.0F, -5.0F, 0.0F, 5.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 26.0F)
        );

        // Holds cubes only, counter-rotated by -1.5708 about X to cancel main's turn. Animations
        // address J_Shoulders itself, not this child.
        J_Shoulders.m_171599_(
                "J_Shoulders_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-20.0F, 14.0F, -16.0F, 40.0F, 6.0F, 32.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 14.0F, -1.5708F, 0.0F, 0.0F)
        );

        // Two boxes of identical size share one origin, with deformations of 0.15 and -0.1 and
        // different UV offsets, so one is drawn just outside the other.
        J_Shoulders.m_171599_(
                "J_Shoulders_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 76).m_171488_(-15.0F, -4.0F, -10.0F, 30.0F, 16.0F, 20.0F, new CubeDeformation(0.15F))
                        .m_171514_(0, 39).m_171488_(-15.0F, -4.0F, -10.0F, 30.0F, 16.0F, 20.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.0F, 0.0F, -10.0F, -1.5708F, 0.0F, 0.0F)
        );

        PartDefinition head = J_Shoulders.m_171599_(
                "head",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -11.0F, -3.0F)
        );

        head.m_171599_(
                "J_Head_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 105).m_171488_(-7.5F, -1.5F, -5.75F, 17.0F, 8.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -6.0F, 3.0F, -1.5708F, 0.0F, 0.0F)
        );

        head.m_171599_(
                "J_Head_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 156).m_171488_(-8.0F, -4.0F, -7.0F, 16.0F, 16.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -4.0F, 5.0F, -1.5708F, 0.0F, 0.0F)
        );

        PartDefinition right_arm = J_Shoulders.m_171599_(
                "right_arm",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-27.0F, 0.0F, 0.0F)
        );

        right_arm.m_171599_(
                "J_L_Arm_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(106, 187).m_171488_(-7.0F, -10.0F, -8.0F, 3.0F, 15.0F, 16.0F, new CubeDeformation(-0.01F)),
                PartPose.m_171423_(0.5F, 0.0F, -3.5F, -1.5708F, 0.0F, 3.1416F)
        );

        right_arm.m_171599_(
                "J_L_Arm_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(179, 166).m_171488_(-5.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
                        .m_171514_(184, 191).m_171488_(-4.0F, 0.0F, -5.0F, 10.0F, 14.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, -8.0F, -1.5708F, 0.0F, 3.1416F)
        );

        right_arm.m_171599_(
                "J_L_Arm_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 19).m_171488_(-11.0F, 9.0F, -8.0F, 17.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, 0.0F, 1.5F, -1.5708F, 0.0F, 3.1416F)
        );

        right_arm.m_171599_(
                "J_L_Arm_r4",
                CubeListBuilder.m_171558_()
                        .m_171514_(199, 125).m_171488_(-11.0F, 5.0F, -7.0F, 7.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.5F, 0.0F, 4.5F, -1.5708F, 0.0F, 3.1416F)
        );

        PartDefinition J_R_Elbow = right_arm.m_171599_(
                "J_R_Elbow",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.5F, -20.0F)
        );

        J_R_Elbow.m_171599_(
                "J_L_Elbow_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(101, 82).m_171488_(-9.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.15F))
                        .m_171514_(101, 39).m_171488_(-9.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, -1.0F, -11.0F, -1.5708F, 0.0F, -3.1416F)
        );

        // Rotated by π about X, unlike right_arm. Its children therefore use +1.5708 about X where
        // right_arm's children use -1.5708.
        PartDefinition left_arm = J_Shoulders.m_171599_(
                "left_arm",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(27.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.0F)
        );

        left_arm.m_171599_(
                "J_L_Arm_r5",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 210).m_171488_(4.0F, 5.0F, -7.0F, 7.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(6.5F, 0.0F, -4.5F, 1.5708F, 0.0F, 3.1416F)
        );

        left_arm.m_171599_(
                "J_L_Arm_r6",
                CubeListBuilder.m_171558_()
                        .m_171514_(122, 146).m_171488_(-6.0F, 9.0F, -8.0F, 17.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, 0.0F, -1.5F, 1.5708F, 0.0F, 3.1416F)
        );

        left_arm.m_171599_(
                "J_L_Arm_r7",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 191).m_171488_(4.0F, -10.0F, -8.0F, 3.0F, 15.0F, 16.0F, new CubeDeformation(-0.01F)),
                PartPose.m_171423_(-0.5F, 0.0F, 3.5F, 1.5708F, 0.0F, 3.1416F)
        );

        left_arm.m_171599_(
                "J_L_Arm_r8",
                CubeListBuilder.m_171558_()
                        .m_171514_(49, 197).m_171488_(-6.0F, 0.0F, -5.0F, 10.0F, 14.0F, 10.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 185).m_171488_(-7.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 8.0F, 1.5708F, 0.0F, 3.1416F)
        );

        PartDefinition J_L_Elbow = left_arm.m_171599_(
                "J_L_Elbow",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -2.5F, 20.0F)
        );

        J_L_Elbow.m_171599_(
                "J_L_Elbow_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(61, 125).m_171488_(-5.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.15F))
                        .m_171514_(0, 113).m_171488_(-5.5F, -11.0F, -8.0F, 15.0F, 27.0F, 15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, 3.0F, 11.0F, 1.5708F, 0.0F, -3.1416F)
        );

        // RedStone hangs under J_BackPack, so any motion animated on J_BackPack carries RedStone
        // with it.
        PartDefinition J_BackPack = J_Shoulders.m_171599_(
                "J_BackPack",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 8.0F, -14.0F)
        );

        J_BackPack.m_171599_(
                "RedStone",
                CubeListBuilder.m_171558_()
                        .m_171514_(57, 168).m_171488_(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F)
        );

        PartDefinition left_leg = main.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(13.0F, 0.0F, 18.0F)
        );

        left_leg.m_171599_(
                "J_L_Leg_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 39).m_171488_(-6.0F, -1.0F, -5.0F, 12.0F, 20.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, -1.0F, 1.0F, -1.5708F, 0.0F, 0.0F)
        );

        PartDefinition right_leg = main.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-13.0F, 0.0F, 18.0F)
        );

        right_leg.m_171599_(
                "J_R_Leg_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 72).m_171488_(-6.0F, -1.0F, -5.0F, 12.0F, 20.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, -1.0F, 1.0F, -1.5708F, 0.0F, 0.0F)
        );

        PartDefinition spine = main.m_171599_(
                "spine",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 24.0F)
        );

        spine.m_171599_(
                "J_Spine4_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(145, 0).m_171488_(-11.0F, -8.0F, -7.0F, 22.0F, 4.0F, 14.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 0.0F, -10.0F, -1.5708F, 0.0F, 0.0F)
        );

        spine.m_171599_(
                "J_Spine3_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(122, 125).m_171488_(-11.0F, -10.0F, -8.0F, 22.0F, 4.0F, 16.0F, new CubeDeformation(0.0F))
                        .m_171514_(122, 166).m_171488_(-8.0F, -6.0F, -6.0F, 16.0F, 8.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F)
        );

        // Every UV offset above, plus its box's unwrapped size, has to fit inside this 256 × 256
        // texture.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    @Override
    public void m_6973_(
            MithrilGolemServantEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // The entity receives the difference between ageInTicks and f_19797_ and returns the
        // transition progress. Values of 1 or more mean the transition has finished.
        float transitionProgress = entity.getAnimationTransitionProgress(ageInTicks - entity.f_19797_);
        // A changed serial means a new transition. The current part values are still the ones left
        // from the previous frame, because the reset below has not run yet. Capturing them here
        // therefore records the pose last drawn. Moving this after the reset would capture the
        // rest pose, and the fade would start from nothing.
        if (entity.getAnimationTransitionSerial() != this.renderedTransitionSerial) {
            this.renderedTransitionSerial = entity.getAnimationTransitionSerial();
            // If a new transition is already complete, no snapshot is taken and nothing is faded.
            this.leavingPoseActive = transitionProgress < 1.0F;
            if (this.leavingPoseActive) {
                this.captureWholePose(this.leavingPose);
            }
        } else if (transitionProgress >= 1.0F) {
            this.leavingPoseActive = false;
        }

        // Each part is reset before any clip runs, so this frame's animations do not stack on the
        // values from last frame.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        GolemServantAttacks.GolemAttack attack = entity.getAttack();
        // A positive f_20919_ counts as dying. While dying, no locomotion, attack pose or head
        // look is applied; only the DEAD clip runs.
        boolean dying = entity.f_20919_ > 0;
        // The attack whose pose is drawn: NONE when dying, the current attack if it swings, and
        // otherwise the entity's fading attack. This lets a finished swing keep being posed while
        // its weight drops.
        GolemServantAttacks.GolemAttack posed = dying ? GolemServantAttacks.GolemAttack.NONE
                : attack.isSwing() ? attack : entity.getFadingAttack();
        // Non-swing poses are drawn at full weight. For swings, a weight below 1 turns on per-bone
        // blending against the walk or idle pose.
        float poseWeight = posed.isSwing() ? entity.getAttackPoseWeight() : 1.0F;
        boolean blending = posed.isSwing() && poseWeight < 1.0F;
        // The bones the posed attack drives: JUMP_BONES for full-body attacks, the keys of its
        // clip for swings, and an empty set when no clip maps to it.
        Set<String> posedBones = bonesOf(posed);

        // 非全身动作时：移动中按速度档位播放走路动画，否则播放待机动画。
        if (!dying && !attack.isFullBody()) {
            // Walk and idle are chosen by the current attack, not the posed one. A fading swing
            // therefore still plays over live locomotion.
            if (entity.isPlayingWalkAnimation()) {
                this.m_267799_(walkAnimationFor(entity), limbSwing, limbSwingAmount, 2.0F, 2.0F);
            } else {
                this.m_233385_(entity.idleAnimationState, MithrilGolemServantAnimations.IDLE, ageInTicks, 1.0F);
            }
        }

        // Taken after walk or idle and before the attack clip, so it holds the locomotion values
        // of exactly the bones the attack will overwrite. It is null when no blending is needed.
        Map<String, float[]> basePose = blending ? capturePose(posedBones) : null;
        if (dying) {
            this.m_233385_(entity.deadAnimationState, MithrilGolemServantAnimations.DEAD, ageInTicks, 1.0F);
        } else if (posed.isFullBody()) {
            playJumpAnimation(entity, ageInTicks);
        } else if (posed.isSwing()) {
            playAttackAnimation(stateOf(entity, posed), definitionOf(posed), ageInTicks);
        }
        // Pulls the attacked bones back toward the saved locomotion values. At weight 1 no capture
        // was taken and the attack is shown unchanged.
        if (basePose != null) {
            blendIntoBase(posedBones, basePose, poseWeight);
        }

        // 头部朝向在动画之后叠加；死亡期间不叠加。
        if (!dying) {
            //头部朝向
            this.head.f_104205_ -= Mth.m_14036_(netHeadYaw, -MAX_HEAD_LOOK_YAW, MAX_HEAD_LOOK_YAW) * 0.017453292F;
            // Head look is added on top of the animated angles. Input is clamped to ±15° yaw and
            // ±10° pitch, then converted with π/180. Example: a yaw of 40 clamps to 15, which
            // becomes 0.2618 rad. Under main's 90° turn about X the head's Z axis is the upright
            // one, so the yaw goes on Z, negated, as a Y turn would in an unturned model.
            this.head.f_104203_ += Mth.m_14036_(headPitch, -MAX_HEAD_LOOK_PITCH, MAX_HEAD_LOOK_PITCH) * 0.017453292F;
        }

        // Applied last, so the fade also covers head look and the attack blend. At progress 0 the
        // old pose is kept whole. At 0.5, smootherstep gives 0.5, so each value sits halfway
        // between the old and new poses. At 1 the new pose is shown alone and the fade is switched
        // off.
        if (this.leavingPoseActive) {
            this.blendWholePose(this.leavingPose, 1.0F - smootherstep(transitionProgress));
            if (transitionProgress >= 1.0F) {
                this.leavingPoseActive = false;
            }
        }
    }


    // Once the state reports m_216984_ as true, the clip's bones are reset again. This discards
    // the walk or idle values just applied, so the attack keyframes start from the rest pose.
    // Blending can still return to locomotion, because basePose was copied before this reset.
    private void playAttackAnimation(AnimationState animationState, AnimationDefinition definition, float ageInTicks) {
        if (animationState.m_216984_()) {
            for (String boneName : definition.f_232257_().keySet()) {
                this.m_233393_(boneName).ifPresent(ModelPart::m_233569_);
            }
        }
        this.m_233385_(animationState, definition, ageInTicks, 1.0F);
    }

    // Maps the four swing attacks to their clips. Any other attack gives null, and the attack path
    // is only reached for swing attacks.
    private static AnimationDefinition definitionOf(GolemServantAttacks.GolemAttack attack) {
        return switch (attack) {
            case PUSH -> MithrilGolemServantAnimations.PUSH_ATTACK;
            case SMASH -> MithrilGolemServantAnimations.SMASH_ATTACK;
            case UPPER_ATTACK -> MithrilGolemServantAnimations.UPPER_ATTACK;
            case EARTH_QUAKE -> MithrilGolemServantAnimations.EARTH_QUAKE;
            default -> null;
        };
    }

    // Counterpart of definitionOf: the entity's AnimationState for each swing attack, or null for
    // any other attack.
    private static AnimationState stateOf(MithrilGolemServantEntity entity, GolemServantAttacks.GolemAttack attack) {
        return switch (attack) {
            case PUSH -> entity.pushAttackAnimationState;
            case SMASH -> entity.smashAttackAnimationState;
            case UPPER_ATTACK -> entity.upperAttackAnimationState;
            case EARTH_QUAKE -> entity.earthQuakeAnimationState;
            default -> null;
        };
    }

    // The set returned for a clip comes straight from its bone map's keys. The empty set for
    // unmapped attacks makes capturePose and blendIntoBase do nothing.
    private static Set<String> bonesOf(GolemServantAttacks.GolemAttack attack) {
        if (attack.isFullBody()) return JUMP_BONES;
        AnimationDefinition definition = definitionOf(attack);
        return definition == null ? java.util.Set.of() : definition.f_232257_().keySet();
    }

    // The returned map is new on each call, but its arrays come from poseScratch and are reused
    // per bone name. A snapshot is therefore only valid until the next capturePose call, which in
    // setupAnim is the next frame.
    private Map<String, float[]> capturePose(Set<String> bones) {
        Map<String, float[]> snapshot = new HashMap<>();
        for (String boneName : bones) {
            ModelPart part = partNamed(boneName);
            // Bone names that do not resolve under root are left out of the snapshot, and
            // blendIntoBase skips them too.
            if (part == null) continue;
            float[] pose = this.poseScratch.computeIfAbsent(boneName, name -> new float[POSE_SIZE]);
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

    // The blend factor is smootherstep(1 − weight). For weight 0.75: progress 0.25 gives 0.25³ ×
    // (0.25 × (1.5 − 15) + 10) ≈ 0.1035. An animated angle of 1.0 rad with a base of 0 therefore
    // ends near 0.896. As the weight falls to 0, the bone reaches the base pose.
    private void blendIntoBase(Set<String> bones, Map<String, float[]> basePose, float weight) {
        float progress = 1.0F - weight;
        float blend = smootherstep(progress);
        for (String boneName : bones) {
            ModelPart part = partNamed(boneName);
            float[] base = basePose.get(boneName);
            // A bone with no part or no captured base keeps its attack value.
            if (part == null || base == null) continue;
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

    // Quintic ease 6t⁵ − 15t⁴ + 10t³. It maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at
    // both ends, so fades start and stop without a jump in speed.
    private static float smootherstep(float progress) {
        return progress * progress * progress * (progress * (progress * 6.0F - 15.0F) + 10.0F);
    }

    // Covers every part from allParts, not only animated ones. Arrays are created once per part
    // and then overwritten on later captures.
    private void captureWholePose(Map<ModelPart, float[]> buffer) {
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

    // The second argument is how much of the stored pose to keep. 1 leaves the stored values and 0
    // leaves the current ones. Each of the nine channels is interpolated the same way.
    private void blendWholePose(Map<ModelPart, float[]> pose, float keep) {
        for (var entry : pose.entrySet()) {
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

    // The part tree is fixed after baking, so the list is built once and reused for every
    // whole-pose capture.
    private List<ModelPart> allParts() {
        if (this.parts == null) {
            this.parts = this.m_142109_().m_171331_().toList();
        }
        return this.parts;
    }

    // A part found by name is stored and returned directly on later calls. Otherwise the result of
    // the m_233393_ lookup is stored and returned.
    private ModelPart partNamed(String boneName) {
        ModelPart cached = this.partsByName.get(boneName);
        if (cached != null) return cached;
        ModelPart part = this.m_233393_(boneName).orElse(null);
        this.partsByName.put(boneName, part);
        return part;
    }

    // Only one jump phase plays per frame, and the checks decide which. A started loop state wins
    // over a started stop state, and the start clip is the fallback.
    private void playJumpAnimation(MithrilGolemServantEntity entity, float ageInTicks) {
        // 先重置跳跃动画涉及的骨骼，再按当前阶段播放起跳 / 滞空 / 落地动画。
        for (String boneName : JUMP_BONES) {
            this.m_233393_(boneName).ifPresent(ModelPart::m_233569_);
        }
        if (entity.jumpLoopAnimationState.m_216984_()) {
            this.m_233385_(entity.jumpLoopAnimationState, MithrilGolemServantAnimations.JUMP_LOOP, ageInTicks, 1.0F);
        } else if (entity.jumpStopAnimationState.m_216984_()) {
            this.m_233385_(entity.jumpStopAnimationState, MithrilGolemServantAnimations.JUMP_STOP, ageInTicks, 1.0F);
        } else {
            this.m_233385_(entity.jumpStartAnimationState, MithrilGolemServantAnimations.JUMP_START, ageInTicks, 1.0F);
        }
    }

    // Built at class initialisation from the three jump clips, so the Animations class is loaded
    // along with this model.
    private static final java.util.Set<String> JUMP_BONES = jumpBones();

    // Union of all bone names used by the start, loop and stop clips. Resetting this whole set
    // means a bone driven only in one phase does not keep its value into another phase.
    private static java.util.Set<String> jumpBones() {
        java.util.Set<String> bones = new java.util.LinkedHashSet<>();
        for (AnimationDefinition definition : List.of(
                MithrilGolemServantAnimations.JUMP_START,
                MithrilGolemServantAnimations.JUMP_LOOP,
                MithrilGolemServantAnimations.JUMP_STOP)) {
            bones.addAll(definition.f_232257_().keySet());
        }
        // Set.copyOf returns an unmodifiable set, so callers cannot change the shared bone list.
        return java.util.Set.copyOf(bones);
    }

    // The switch has no default and compiles only because the walk tier enum has exactly these
    // three constants. Adding a tier requires a new case here.
    private static AnimationDefinition walkAnimationFor(MithrilGolemServantEntity entity) {
        return switch (entity.getWalkTier()) {
            case FASTER -> MithrilGolemServantAnimations.WALK_FASTER;
            case FAST -> MithrilGolemServantAnimations.WALK_FAST;
            case WALK -> MithrilGolemServantAnimations.WALK;
        };
    }

    // Creates one model instance and reuses it for every golem servant it draws, baked from
    // LAYER_LOCATION.
    @OnlyIn(Dist.CLIENT)
    public static class Renderer extends MobRenderer<MithrilGolemServantEntity, MithrilGolemServantModel> {
        public Renderer(EntityRendererProvider.Context context) {
            // The third argument is MobRenderer's shadow radius.
            super(context,
                    new MithrilGolemServantModel(context.m_174023_(MithrilGolemServantModel.LAYER_LOCATION)),
                    1.2F);
        }

        @Override
        protected float m_6441_(MithrilGolemServantEntity entity) {
            return 0.0F;
        }

        @NotNull
        @Override
        public ResourceLocation m_5478_(@NotNull MithrilGolemServantEntity entity) {
            // One fixed texture is used for every golem servant, whatever its state.
            return InterlaceSpellWeaves.id("textures/entity/mithril_golem/mithril_golem.png");
        }
    }
}
