// Stand-in for DataFixerUpper's DynamicOps: how strings and named fields are made and read in one data format.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);

    /** A map of field names to values. */
    T createMap(Map<String, T> fields);

    /** The named field of a map. */
    DataResult<T> get(T input, String key);
}
