// Stand-in for Iron's AnimationHolder: a cast animation; nothing is animated here, so its path is not kept.
package io.redspace.ironsspellbooks.api.util;

public class AnimationHolder {
    private static final AnimationHolder NONE = new AnimationHolder("none", true);

    public AnimationHolder(String path, boolean playOnce) {
    }

    public static AnimationHolder none() {
        return NONE;
    }
}
