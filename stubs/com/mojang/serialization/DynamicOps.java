// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Reads only; DataFixerUpper's interface also creates values.
 */
public interface DynamicOps<T> {
    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<T, T>> getMap(T input);
}
