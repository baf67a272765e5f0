/*
 * Builds and animates a stacked model of four boxes, each 8 units tall and wider than the one
 * before (8, 16, 24 and 30 across). The boxes are added nested and spaced 9 units upward from
 * their parent. Each frame, the pose setup first restores the poses saved at construction, then
 * adds a cosine-style sway and an age-driven spin, then adds any active spawn or despawn keyframe
 * animation. Every later step writes with += or -=, so the reset must run first or offsets would
 * pile up across frames. The keyframe types are small private holders that only applyChannel
 * reads.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;

/**
 * The part fields and the saved default poses are all set once in the constructor; only the
 * mutable pose values on the parts change between frames.
 */
public class SandstormModel extends EntityModel<SandstormEntity> {
   /**
    * Pi over 180, used by rotation() to turn keyframe degrees into radians, so 360 becomes about
    * 6.2832.
    */
   private static final float DEG_TO_RAD = 0.017453292F;
   private final ModelPart root;
   private final ModelPart storm;
   private final ModelPart storm2;
   private final ModelPart storm3;
   private final ModelPart storm4;
   /**
    * Snapshots taken right after the parts are looked up; resetToDefaultPose copies them back at
    * the start of every frame.
    */
   private final PartPose defaultRoot;
   private final PartPose defaultStorm;
   private final PartPose defaultStorm2;
   private final PartPose defaultStorm3;
   private final PartPose defaultStorm4;
   /**
    * Each animation's channels keep direct references to the storm parts, so these can only be
    * built after those fields are assigned.
    */
   private final AnimationDefinition spawnAnimation;
   private final AnimationDefinition despawnAnimation;

   public SandstormModel() {
      MeshDefinition meshdefinition = new MeshDefinition();
      PartDefinition partdefinition = meshdefinition.m_171576_();
      // Root sits 24 units down; each storm box below is placed relative to the part it is added
      // under, so the nesting order decides the final stacking.
      PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
      PartDefinition storm = root.m_171599_(
         "storm", CubeListBuilder.m_171558_().m_171514_(65, 72).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -4.0F, 0.0F)
      );
      PartDefinition storm2 = storm.m_171599_(
         "storm2", CubeListBuilder.m_171558_().m_171514_(0, 72).m_171481_(-8.0F, -4.0F, -8.0F, 16.0F, 8.0F, 16.0F), PartPose.m_171419_(0.0F, -9.0F, 0.0F)
      );
      PartDefinition storm3 = storm2.m_171599_(
         "storm3", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171481_(-12.0F, -4.0F, -12.0F, 24.0F, 8.0F, 24.0F), PartPose.m_171419_(0.0F, -9.0F, 0.0F)
      );
      storm3.m_171599_(
         "storm4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-15.0F, -4.0F, -15.0F, 30.0F, 8.0F, 30.0F), PartPose.m_171419_(0.0F, -9.0F, 0.0F)
      );
      // The finished tree is fetched back by the same names along the same chain the definitions
      // used, root to storm4.
      ModelPart backedRoot = meshdefinition.m_171576_().m_171583_(128, 128);
      this.root = backedRoot.m_171324_("root");
      this.storm = this.root.m_171324_("storm");
      this.storm2 = this.storm.m_171324_("storm2");
      this.storm3 = this.storm2.m_171324_("storm3");
      this.storm4 = this.storm3.m_171324_("storm4");
      this.defaultRoot = this.root.m_171308_();
      this.defaultStorm = this.storm.m_171308_();
      this.defaultStorm2 = this.storm2.m_171308_();
      this.defaultStorm3 = this.storm3.m_171308_();
      this.defaultStorm4 = this.storm4.m_171308_();
      // This must come after the part fields are set, because the build methods read this.storm
      // through this.storm4 into their channels.
      this.spawnAnimation = this.buildSpawnAnimation();
      this.despawnAnimation = this.buildDespawnAnimation();
   }

   /**
    * Per-frame pose setup; only ageInTicks and the entity's two animation states are used, and the
    * limb and head arguments are ignored.
    */
   @Override
   public void m_6973_(SandstormEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      this.resetToDefaultPose();
      // The array order sets each box's phase index in chainFlap, so storm gets phase 0 and storm4
      // gets phase 3.
      ModelPart[] stormBoxes = new ModelPart[]{this.storm, this.storm2, this.storm3, this.storm4};
      float walkSpeed = 0.5F;
      float degree = 1.0F;
      this.chainFlap(stormBoxes, walkSpeed, degree * 0.1F, -2.0, ageInTicks, 1.0F);
      // This is the second rotation field, the one ROTATION keyframes add their y to. Each later
      // box subtracts the running sum of the ones above it. With zero defaults and age 10 this
      // gives storm -10, storm2 5, storm3 2 and storm4 -3.
      this.storm.f_104204_ -= ageInTicks * 1.0F;
      this.storm2.f_104204_ -= this.storm.f_104204_ + ageInTicks * 0.5F;
      this.storm3.f_104204_ -= this.storm.f_104204_ + this.storm2.f_104204_ + ageInTicks * 0.3F;
      this.storm4.f_104204_ -= this.storm.f_104204_ + this.storm2.f_104204_ + this.storm3.f_104204_ + ageInTicks * 0.6F;
      this.animate(entity.SpawnAnimationState, this.spawnAnimation, ageInTicks, 1.0F);
      this.animate(entity.DespawnAnimationState, this.despawnAnimation, ageInTicks, 1.0F);
   }

   public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
   }

   private void resetToDefaultPose() {
      this.root.m_171322_(this.defaultRoot);
      this.storm.m_171322_(this.defaultStorm);
      this.storm2.m_171322_(this.defaultStorm2);
      this.storm3.m_171322_(this.defaultStorm3);
      this.storm4.m_171322_(this.defaultStorm4);
   }

   /**
    * Adds a phase-shifted wave to each box's third rotation field. Here offset = -2 * PI / 8,
    * about -0.785, so box i is shifted by -0.785 * i radians. The amplitude is swingAmount *
    * degree = 0.1.
    */
   private void chainFlap(ModelPart[] boxes, float speed, float degree, double rootOffset, float swing, float swingAmount) {
      float offset = (float)(rootOffset * Math.PI / (2.0 * boxes.length));

      for (int index = 0; index < boxes.length; index++) {
         boxes[index].f_104205_ = boxes[index].f_104205_ + Mth.m_14089_(swing * speed + offset * index) * swingAmount * degree;
      }
   }

   private void animate(AnimationState animationState, AnimationDefinition animationDefinition, float ageInTicks, float speed) {
      animationState.m_216974_(ageInTicks, speed);
      // Channels are applied only when this check passes. The value from m_216981_ is divided by
      // 1000 to match the keyframe timestamps, which run up to 0.3333.
      if (animationState.m_216984_()) {
         float elapsedSeconds = animationState.m_216981_() / 1000.0F;

         for (Channel channel : animationDefinition.channels) {
            this.applyChannel(channel, elapsedSeconds);
         }
      }
   }

   /**
    * Keyframes must be non-empty and in ascending timestamp order. Index ends at the last keyframe
    * whose timestamp is at or below the elapsed time, or at 0 if the elapsed time is before the
    * second keyframe.
    */
   private void applyChannel(Channel channel, float elapsedSeconds) {
      Keyframe[] keyframes = channel.keyframes;
      int index = 0;

      while (index + 1 < keyframes.length && keyframes[index + 1].timestamp <= elapsedSeconds) {
         index++;
      }

      // On the last keyframe, next equals index and delta is 0, so the final values hold. Before
      // the first timestamp the ratio goes negative and is clamped to 0. Example: despawn storm
      // scale at 0.1 s gives (0.1 - 0.25) / 0.0833, clamped to 0.
      int nextIndex = Math.min(keyframes.length - 1, index + 1);
      float delta;
      if (nextIndex == index) {
         delta = 0.0F;
      } else {
         delta = Mth.m_14036_((elapsedSeconds - keyframes[index].timestamp) / (keyframes[nextIndex].timestamp - keyframes[index].timestamp), 0.0F, 1.0F);
      }

      // Neighbours are clamped to the array ends. For spawn storm2 position at 0.25 s: index is 1,
      // next is 2, delta is about 0.5, before is keyframe 0 and after repeats keyframe 2.
      Keyframe before = keyframes[Math.max(0, index - 1)];
      Keyframe current = keyframes[index];
      Keyframe next = keyframes[nextIndex];
      Keyframe after = keyframes[Math.min(keyframes.length - 1, nextIndex + 1)];
      float x = Mth.m_216244_(delta, before.x, current.x, next.x, after.x);
      float y = Mth.m_216244_(delta, before.y, current.y, next.y, after.y);
      float z = Mth.m_216244_(delta, before.z, current.z, next.z, after.z);
      // Results are added, not assigned, so they stack on the reset pose plus the sway and spin
      // already applied this frame.
      ModelPart part = channel.part;
      switch (channel.target) {
         case POSITION:
            part.f_104200_ += x;
            part.f_104201_ += y;
            part.f_104202_ += z;
            break;
         case ROTATION:
            part.f_104203_ += x;
            part.f_104204_ += y;
            part.f_104205_ += z;
            break;
         case SCALE:
            part.f_233553_ += x;
            part.f_233554_ += y;
            part.f_233555_ += z;
      }
   }

   /**
    * Every channel ends by 0.3333 s. Each box spins a full 360 degrees of its second rotation
    * component and rises and falls 6 units at staggered peaks from 0.125 to 0.25 s. storm scales
    * up from 0, while the others dip to 0 and back, except storm3, which keeps its middle scale
    * component at 1.
    */
   private AnimationDefinition buildSpawnAnimation() {
      return new AnimationDefinition(
         new Channel(
            this.storm, Target.ROTATION, rotation(0.0F, 0.0F, 0.0F, 0.0F), rotation(0.3333F, 0.0F, 360.0F, 0.0F)
         ), new Channel(
            this.storm,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.125F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm,
            Target.SCALE,
            scale(0.0F, 0.0F, 0.0F, 0.0F),
            scale(0.0833F, 1.0F, 1.0F, 1.0F)
         ), new Channel(
            this.storm2, Target.ROTATION, rotation(0.0F, 0.0F, 0.0F, 0.0F), rotation(0.3333F, 0.0F, 360.0F, 0.0F)
         ), new Channel(
            this.storm2,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.1667F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm2,
            Target.SCALE,
            scale(0.0F, 1.0F, 1.0F, 1.0F),
            scale(0.0833F, 0.0F, 0.0F, 0.0F),
            scale(0.1667F, 1.0F, 1.0F, 1.0F)
         ), new Channel(
            this.storm3, Target.ROTATION, rotation(0.0F, 0.0F, 0.0F, 0.0F), rotation(0.3333F, 0.0F, 360.0F, 0.0F)
         ), new Channel(
            this.storm3,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.2083F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm3,
            Target.SCALE,
            scale(0.0F, 1.0F, 1.0F, 1.0F),
            scale(0.1667F, 0.0F, 1.0F, 0.0F),
            scale(0.25F, 1.0F, 1.0F, 1.0F)
         ), new Channel(
            this.storm4, Target.ROTATION, rotation(0.0F, 0.0F, 0.0F, 0.0F), rotation(0.3333F, 0.0F, 360.0F, 0.0F)
         ), new Channel(
            this.storm4,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.25F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm4,
            Target.SCALE,
            scale(0.0F, 1.0F, 1.0F, 1.0F),
            scale(0.25F, 0.0F, 0.0F, 0.0F),
            scale(0.3333F, 1.0F, 1.0F, 1.0F)
         )
      );
   }

   /**
    * Reverses the spin from 360 to 0 degrees and staggers the rise in the opposite order, storm4
    * first at 0.0833 s. storm shrinks to 0 between 0.25 and 0.3333 s and holds there, while the
    * other boxes return to full scale.
    */
   private AnimationDefinition buildDespawnAnimation() {
      return new AnimationDefinition(
         new Channel(
            this.storm, Target.ROTATION, rotation(0.0F, 0.0F, 360.0F, 0.0F), rotation(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.2083F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm,
            Target.SCALE,
            scale(0.25F, 1.0F, 1.0F, 1.0F),
            scale(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm2, Target.ROTATION, rotation(0.0F, 0.0F, 360.0F, 0.0F), rotation(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm2,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.1667F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm2,
            Target.SCALE,
            scale(0.1667F, 1.0F, 1.0F, 1.0F),
            scale(0.25F, 0.0F, 0.0F, 0.0F),
            scale(0.3333F, 1.0F, 1.0F, 1.0F)
         ), new Channel(
            this.storm3, Target.ROTATION, rotation(0.0F, 0.0F, 360.0F, 0.0F), rotation(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm3,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.125F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm3,
            Target.SCALE,
            scale(0.0833F, 1.0F, 1.0F, 1.0F),
            scale(0.1667F, 0.0F, 1.0F, 0.0F),
            scale(0.3333F, 1.0F, 1.0F, 1.0F)
         ), new Channel(
            this.storm4, Target.ROTATION, rotation(0.0F, 0.0F, 360.0F, 0.0F), rotation(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm4,
            Target.POSITION,
            position(0.0F, 0.0F, 0.0F, 0.0F),
            position(0.0833F, 0.0F, 6.0F, 0.0F),
            position(0.3333F, 0.0F, 0.0F, 0.0F)
         ), new Channel(
            this.storm4,
            Target.SCALE,
            scale(0.0F, 1.0F, 1.0F, 1.0F),
            scale(0.0833F, 0.0F, 0.0F, 0.0F),
            scale(0.3333F, 1.0F, 1.0F, 1.0F)
         )
      );
   }

   /**
    * Storing radians lets applyChannel add values straight onto the rotation fields with no
    * conversion.
    */
   private static Keyframe rotation(float timestamp, float degreesX, float degreesY, float degreesZ) {
      return new Keyframe(timestamp, degreesX * DEG_TO_RAD, degreesY * DEG_TO_RAD, degreesZ * DEG_TO_RAD);
   }

   // Model space has Y pointing down, so the Y offset is inverted.
   private static Keyframe position(float timestamp, float x, float y, float z) {
      return new Keyframe(timestamp, x, -y, z);
   }

   /**
    * One is subtracted because applyChannel adds onto the part's scale fields: scale 1 adds 0, and
    * scale 0 adds -1 to each axis.
    */
   private static Keyframe scale(float timestamp, float x, float y, float z) {
      return new Keyframe(timestamp, x - 1.0F, y - 1.0F, z - 1.0F);
   }

   /**
    * Channels run in array order, and channels aimed at the same part and target add together.
    */
   private static final class AnimationDefinition {
      private final Channel[] channels;

      private AnimationDefinition(Channel... channels) {
         this.channels = channels;
      }
   }

   /**
    * The part chooses which box is affected and the target chooses which three of its fields
    * receive x, y and z.
    */
   private static final class Channel {
      private final ModelPart part;
      private final Target target;
      private final Keyframe[] keyframes;

      private Channel(ModelPart part, Target target, Keyframe... keyframes) {
         this.part = part;
         this.target = target;
         this.keyframes = keyframes;
      }
   }

   private enum Target {
      POSITION,
      ROTATION,
      SCALE;
   }

   /**
    * Values are stored already converted by rotation, position or scale, in the units applyChannel
    * adds; the timestamp is compared against elapsed seconds.
    */
   private static final class Keyframe {
      private final float timestamp;
      private final float x;
      private final float y;
      private final float z;

      private Keyframe(float timestamp, float x, float y, float z) {
         this.timestamp = timestamp;
         this.x = x;
         this.y = y;
         this.z = z;
      }
   }
}
