// Stand-in for Iron's AttackKeyframe: the tick of an attack animation at which a hit lands.
package io.redspace.ironsspellbooks.entity.mobs.goals.melee;

public record AttackKeyframe(int timeStamp) {
}
