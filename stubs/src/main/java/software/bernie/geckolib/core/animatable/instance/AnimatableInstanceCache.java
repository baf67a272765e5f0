// Stand-in for GeckoLib's AnimatableInstanceCache: an animatable's animation data; nothing is animated here.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) {
    }
}
