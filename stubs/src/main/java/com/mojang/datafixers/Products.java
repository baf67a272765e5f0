// Stand-in for DataFixerUpper's Products: grouped record fields, applied to the record's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class Products {
    /** One field: the record is written as a map with that field, and read back through the constructor. */
    public static class P1<O, T1> {
        private final RecordCodecBuilder<O, T1> t1;

        public P1(RecordCodecBuilder<O, T1> t1) {
            this.t1 = t1;
        }

        public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, java.util.function.Function<T1, O> function) {
            return new Codec<>() {
                @Override
                public <T> com.mojang.serialization.DataResult<T> encodeStart(com.mojang.serialization.DynamicOps<T> ops, O input) {
                    return t1.encode(ops, input);
                }

                @Override
                public <T> com.mojang.serialization.DataResult<O> parse(com.mojang.serialization.DynamicOps<T> ops, T input) {
                    return t1.decode(ops, input).map(function);
                }
            };
        }
    }

    public static class P3<O, T1, T2, T3> {
        /**
         * The codec returned here overrides nothing, so every encode and parse fails through
         * Codec's defaults, while in DataFixerUpper this gives a working record codec.
         */
        public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> function) {
            return new Codec<>() {
            };
        }
    }

    public static class P6<O, T1, T2, T3, T4, T5, T6> {
        public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> function) {
            return new Codec<>() {
            };
        }
    }
}
