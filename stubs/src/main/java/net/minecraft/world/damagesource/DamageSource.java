// Stand-in for Minecraft's DamageSource: its type holder; tags answer from the type's bound tags.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

public class DamageSource {
    /** type */
    public final Holder<DamageType> f_268495_;

    public DamageSource(Holder<DamageType> type) {
        this.f_268495_ = type;
    }

    public boolean is(TagKey<DamageType> tag) {
        return f_268495_.m_203656_(tag);
    }

    /** is(TagKey): the mixins' target is {@link #is(TagKey)}. */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return is(tag);
    }
}
