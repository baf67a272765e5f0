// Stand-in for GeckoLib's GeoModel: where an animatable's geometry, texture and animations live.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** A bone of the loaded geometry by name; none is loaded here. */
    public java.util.Optional<software.bernie.geckolib.cache.object.GeoBone> getBone(String name) {
        return java.util.Optional.empty();
    }

    /** Animates the model each frame; nothing is animated here. */
    public void handleAnimations(T animatable, long instanceId, software.bernie.geckolib.core.animation.AnimationState<T> animationState) {
    }
}
