// Stand-in for DataFixerUpper's Codec: how a value is written to and read from data; nothing is encoded here.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
    };
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };

    /** encodeStart: the codecs built from fields and ResourceLocation's write; the others hold nothing. */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return DataResult.error("Not encoded here");
    }

    /** parse: the counterpart of encodeStart. */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return DataResult.error("Not decoded here");
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(this, name);
    }

    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
        };
    }
}
