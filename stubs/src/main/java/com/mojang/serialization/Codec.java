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

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>();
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
