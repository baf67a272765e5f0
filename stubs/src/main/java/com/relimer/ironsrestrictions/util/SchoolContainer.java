// Stand-in for Iron's Restrictions' SchoolContainer: the school a manuscript is for.
package com.relimer.ironsrestrictions.util;

import io.redspace.ironsspellbooks.api.spells.SchoolType;

public record SchoolContainer(SchoolType school) {
}
