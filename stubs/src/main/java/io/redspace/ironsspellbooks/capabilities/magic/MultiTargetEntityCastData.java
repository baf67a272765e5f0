// Stand-in for Iron's MultiTargetEntityCastData: the targets a cast has marked.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultiTargetEntityCastData implements ICastDataSerializable {
    private final List<UUID> targets = new ArrayList<>();

    public void addTarget(UUID target) {
        targets.add(target);
    }

    public List<UUID> getTargets() {
        return targets;
    }

    public boolean isTargeted(UUID target) {
        return targets.contains(target);
    }

    @Override
    public void reset() {
        targets.clear();
    }
}
