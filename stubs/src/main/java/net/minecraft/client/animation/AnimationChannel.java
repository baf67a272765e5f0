// Stand-in for Minecraft's AnimationChannel: the keyframes of one target (position, rotation or scale).
package net.minecraft.client.animation;

public record AnimationChannel(Target f_232211_, Keyframe... f_232212_) {
    public enum Target { POSITION, ROTATION, SCALE }

    public static class Targets {
        /** ROTATION */
        public static final Target f_232297_ = Target.ROTATION;
    }

    public enum Interpolation { LINEAR }

    public static class Interpolations {
        /** LINEAR */
        public static final Interpolation f_232229_ = Interpolation.LINEAR;
    }
}
