// Stand-in for Minecraft's Holder: a registered value with its key, whose tags list the key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Tag membership asks the tag key whether it contains the holder's key location, not the tags
 * bound to the holder as in Minecraft, so a holder without a key is in no tag.
 */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** is(TagKey) */
    boolean m_203656_(TagKey<T> tag);

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return new Reference<>(null, value);
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.ofNullable(key);
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return key != null && tag.contains(key.m_135782_());
        }
    }
}
