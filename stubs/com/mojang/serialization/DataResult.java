// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decoding only.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return error == null ? Optional.ofNullable(value) : Optional.empty();
    }

    /**
     * An error carries no partial value here, so this gives empty on any error, unlike
     * DataFixerUpper.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) {
            onError.accept(error);
        }
        return result();
    }

    public <B> DataResult<B> map(Function<? super R, ? extends B> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <B> DataResult<B> flatMap(Function<? super R, ? extends DataResult<B>> function) {
        return error == null ? function.apply(value) : error(error);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return error == null ? this : error(function.apply(error));
    }
}
