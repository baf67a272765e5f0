// Stand-in for Iron's Restrictions' SchoolUtils: the schools it loops over, every registered school.
package com.relimer.ironsrestrictions.util;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;

public class SchoolUtils {
    public static List<SchoolType> getLoopSchools() {
        return new ArrayList<>(SchoolRegistry.REGISTRY().getValues());
    }
}
