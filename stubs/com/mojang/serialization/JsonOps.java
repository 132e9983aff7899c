// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override
    public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : fail("string", in);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement in) {
        // Booleans are rejected here, whereas DataFixerUpper's JsonOps reads them as 1 or 0.
        return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : fail("number", in);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement in) {
        // Numbers are rejected here, whereas DataFixerUpper's JsonOps treats any nonzero number as
        // true.
        return in instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : fail("boolean", in);
    }

    @Override
    public DataResult<List<JsonElement>> getList(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(a.asList()) : fail("list", in);
    }

    @Override
    public DataResult<Map<JsonElement, JsonElement>> getMap(JsonElement in) {
        if (!(in instanceof JsonObject o)) {
            return fail("JSON object", in);
        }
        Map<JsonElement, JsonElement> map = new LinkedHashMap<>();
        o.entrySet().forEach(e -> map.put(new JsonPrimitive(e.getKey()), e.getValue()));
        return DataResult.success(map);
    }

    private static <R> DataResult<R> fail(String expected, JsonElement in) {
        return DataResult.error("Not a " + expected + ": " + in);
    }
}
