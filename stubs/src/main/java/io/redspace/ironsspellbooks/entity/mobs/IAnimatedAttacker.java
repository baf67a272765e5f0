// Stand-in for Iron's IAnimatedAttacker: a mob that plays an attack animation by name.
package io.redspace.ironsspellbooks.entity.mobs;

public interface IAnimatedAttacker {
    void playAnimation(String animationId);
}
