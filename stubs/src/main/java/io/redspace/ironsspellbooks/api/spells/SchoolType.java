// Stand-in for Iron's SchoolType: a school's id, focus tag, name, power and resistance attributes, cast sound and
// damage type; its targeting colour comes from its name's colour.
package io.redspace.ironsspellbooks.api.spells;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

import org.joml.Vector3f;

public class SchoolType {
    private final ResourceLocation id;
    private final TagKey<Item> focus;
    private final Component displayName;
    private final Supplier<Attribute> powerAttribute;
    private final Supplier<Attribute> resistanceAttribute;
    private final Supplier<SoundEvent> defaultCastSound;
    private final ResourceKey<DamageType> damageType;

    public SchoolType(ResourceLocation id, TagKey<Item> focus, Component displayName, Supplier<Attribute> powerAttribute, Supplier<Attribute> resistanceAttribute, Supplier<SoundEvent> defaultCastSound, ResourceKey<DamageType> damageType) {
        this.id = id;
        this.focus = focus;
        this.displayName = displayName;
        this.powerAttribute = powerAttribute;
        this.resistanceAttribute = resistanceAttribute;
        this.defaultCastSound = defaultCastSound;
        this.damageType = damageType;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** isFocus: the stack's item is in the school's focus tag. */
    public boolean isFocus(net.minecraft.world.item.ItemStack stack) {
        return stack.m_204117_(focus);
    }

    public Component getDisplayName() {
        return displayName;
    }

    public SoundEvent getCastSound() {
        return defaultCastSound.get();
    }

    public ResourceKey<DamageType> getDamageType() {
        return damageType;
    }

    /** The caster's value of this school's power attribute; 1 when it has none. */
    public double getPowerFor(LivingEntity entity) {
        return AbstractSpell.attributeOr(entity, powerAttribute.get(), 1.0);
    }

    public Vector3f getTargetingColor() {
        Integer color = displayName instanceof MutableComponent named ? named.getColor() : null;
        int rgb = color == null ? 0xFFFFFF : color;
        return new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }
}
