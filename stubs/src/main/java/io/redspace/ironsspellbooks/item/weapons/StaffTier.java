// Stand-in for Iron's StaffTier: a staff's damage, speed and extra attributes.
package io.redspace.ironsspellbooks.item.weapons;

public record StaffTier(float damage, float speed, AttributeContainer... attributes) {
}
