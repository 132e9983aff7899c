// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes only: there is no encode, unlike DataFixerUpper's codecs, which also encode.
 */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }
    };

    static Codec<Integer> intRange(int min, int max) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
                return INT.parse(ops, input).flatMap(v -> v >= min && v <= max ? DataResult.success(v)
                        : DataResult.error("Value " + v + " outside of range [" + min + ":" + max + "]"));
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(entries -> {
                    DataResult<Map<K, V>> result = DataResult.success(new LinkedHashMap<>());
                    for (Map.Entry<T, T> e : entries.entrySet()) {
                        // Stops at the first bad entry, while DataFixerUpper goes on and keeps the
                        // good entries as a partial result.
                        result = result.flatMap(map -> keyCodec.parse(ops, e.getKey()).flatMap(k -> valueCodec
                                .parse(ops, e.getValue()).mapError(m -> "Key " + k + ": " + m)
                                .map(v -> {
                                    map.put(k, v);
                                    return map;
                                })));
                    }
                    return result;
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    DataResult<List<A>> result = DataResult.success(new ArrayList<>());
                    for (int i = 0; i < items.size(); i++) {
                        int index = i;
                        // A bad element ends the list here, while DataFixerUpper's list codec
                        // reports it but keeps decoding the rest as a partial result.
                        result = result.flatMap(list -> element.parse(ops, items.get(index))
                                .mapError(m -> "Element " + index + ": " + m)
                                .map(a -> {
                                    list.add(a);
                                    return list;
                                }));
                    }
                    return result;
                });
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return field(this, name, false, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(this, name, true, defaultValue);
    }

    private static <A> MapCodec<A> field(Codec<A> codec, String name, boolean optional, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> map) {
                for (Map.Entry<T, T> e : map.entrySet()) {
                    if (ops.getStringValue(e.getKey()).result().filter(name::equals).isPresent()) {
                        return codec.parse(ops, e.getValue()).mapError(m -> name + ": " + m);
                    }
                }
                return optional ? DataResult.success(defaultValue) : DataResult.error("No key " + name);
            }
        };
    }
}
