// Stand-in for DataFixerUpper's Products: grouped record fields, applied to the record's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class Products {
    public static class P3<O, T1, T2, T3> {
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
