// Stand-in for Iron's AnimationHolder: a cast animation's path; nothing is animated here.
package io.redspace.ironsspellbooks.api.util;

public class AnimationHolder {
    private static final AnimationHolder NONE = new AnimationHolder("none", true);
    private final String path;
    private final boolean playOnce;

    public AnimationHolder(String path, boolean playOnce) {
        this.path = path;
        this.playOnce = playOnce;
    }

    public static AnimationHolder none() {
        return NONE;
    }

    public String getPath() {
        return path;
    }

    public boolean isPlayOnce() {
        return playOnce;
    }
}
