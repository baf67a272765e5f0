// Stand-in for Iron's MultiTargetEntityCastData: the targets a cast has marked.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultiTargetEntityCastData implements ICastDataSerializable {
    private final List<UUID> targets = new ArrayList<>();

    @Override
    public void reset() {
        targets.clear();
    }
}
