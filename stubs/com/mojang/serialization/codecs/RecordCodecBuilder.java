// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    public RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> record.codec.decode(ops, map));
            }
        };
    }

    /**
     * Offers group for one, two, three or nine fields only, where DataFixerUpper covers every
     * count up to sixteen.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return (instance, f) -> decoding(r -> f.apply(r.get(f1)));
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return (instance, f) -> decoding(r -> f.apply(r.get(f1), r.get(f2)));
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return (instance, f) -> decoding(r -> f.apply(r.get(f1), r.get(f2), r.get(f3)));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9> P9<O, F1, F2, F3, F4, F5, F6, F7, F8, F9> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9) {
            return (instance, f) -> decoding(r -> f.apply(r.get(f1), r.get(f2), r.get(f3), r.get(f4), r.get(f5),
                    r.get(f6), r.get(f7), r.get(f8), r.get(f9)));
        }
    }

    public interface P1<O, F1> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function);
    }

    public interface P2<O, F1, F2> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function);
    }

    public interface P3<O, F1, F2, F3> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function);
    }

    public interface P9<O, F1, F2, F3, F4, F5, F6, F7, F8, F9> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function9<F1, F2, F3, F4, F5, F6, F7, F8, F9, O> function);
    }

    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9);
    }

    private interface Fields {
        <A> A get(RecordCodecBuilder<?, A> field);
    }

    // Thrown by Fields.get when a field fails to decode; the whole record then becomes that error.
    private static final class FieldFailed extends RuntimeException {
        private static final long serialVersionUID = 1L;

        FieldFailed(String message) {
            super(message);
        }
    }

    private static <O> RecordCodecBuilder<O, O> decoding(Function<Fields, O> make) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<T, T> map) {
                Fields fields = new Fields() {
                    @Override
                    public <A> A get(RecordCodecBuilder<?, A> field) {
                        // The first failing field ends decoding with its message, while
                        // DataFixerUpper joins the errors of every failing field.
                        return field.codec.decode(ops, map).resultOrPartial(message -> {
                            throw new FieldFailed(message);
                        }).orElse(null);
                    }
                };
                try {
                    return DataResult.success(make.apply(fields));
                } catch (FieldFailed e) {
                    return DataResult.error(e.getMessage());
                }
            }
        });
    }
}
