// Stand-in for Goety's IllagerType: the trainings by name; mods add theirs with create.
package com.Polarice3.Goety.api.entities.ally.illager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IllagerType {
    private static final Map<String, IllagerType> TYPES = new ConcurrentHashMap<>();
    private final ITrainIllager train;

    private IllagerType(ITrainIllager train) {
        this.train = train;
    }

    public static IllagerType create(String name, ITrainIllager train) {
        return TYPES.computeIfAbsent(name, n -> new IllagerType(train));
    }

    public static IllagerType valueOf(String name) {
        IllagerType type = TYPES.get(name);
        if (type == null) throw new IllegalArgumentException("No IllagerType " + name);
        return type;
    }

    public ITrainIllager getTrain() {
        return train;
    }
}
