// Stand-in for GeckoLib's RawAnimation: an animation to play once or loop; nothing plays here.
package software.bernie.geckolib.core.animation;

public class RawAnimation {
    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        return this;
    }
}
