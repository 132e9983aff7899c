// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public interface MapCodec<A> {
    <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> map);

    // The getter would only matter for encoding, which this stand-in does not do.
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
