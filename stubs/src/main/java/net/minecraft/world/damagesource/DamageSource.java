// Stand-in for Minecraft's DamageSource: its type holder; its tags are the type's.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.tags.TagKey;

public class DamageSource {
    /** type */
    public final Holder<DamageType> f_268495_;

    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.f_268495_ = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** getEntity: who caused it. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity: what hit. */
    public Entity m_7640_() {
        return directEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return f_268495_.m_203656_(tag);
    }

    /** is(TagKey): the mixins' target is {@link #is(TagKey)}. */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return is(tag);
    }

    /** is(ResourceKey): whether its type is the given one. */
    public boolean m_276093_(net.minecraft.resources.ResourceKey<DamageType> key) {
        return f_268495_.m_203543_().map(key::equals).orElse(false);
    }

    /** isCreativePlayer */
    public boolean m_269014_() {
        return m_7639_() instanceof net.minecraft.world.entity.player.Player player && player.m_7500_();
    }
}
