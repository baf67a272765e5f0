// Stand-in for GeckoLib's AnimationController: nothing plays here, so it is always stopped.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
    }

    public void setAnimation(RawAnimation animation) {
    }

    public void forceAnimationReset() {
    }

    /**
     * This is always STOPPED, unlike GeckoLib, which reports whether an animation is actually
     * running.
     */
    public State getAnimationState() {
        return State.STOPPED;
    }
}
