// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its fields' codecs.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class RecordCodecBuilder<O, F> {
    private final Codec<F> codec;
    private final String name;
    private final Function<O, F> getter;

    public RecordCodecBuilder(Codec<F> codec, String name, Function<O, F> getter) {
        this.codec = codec;
        this.name = name;
        this.getter = getter;
    }

    /** Writes the record's field under its name. */
    public <T> DataResult<T> encode(DynamicOps<T> ops, O record) {
        return codec.encodeStart(ops, getter.apply(record)).map(value -> ops.createMap(java.util.Map.of(name, value)));
    }

    /** Reads the field from its name. */
    public <T> DataResult<F> decode(DynamicOps<T> ops, T input) {
        return ops.get(input, name).flatMap(value -> codec.parse(ops, value));
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }

        /**
         * The three field builders are dropped in this stub, while DataFixerUpper's group keeps
         * them to encode and decode the record.
         */
        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>();
        }

        /**
         * The six field builders are dropped here too.
         */
        public <T1, T2, T3, T4, T5, T6> Products.P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
                RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
            return new Products.P6<>();
        }
    }
}
