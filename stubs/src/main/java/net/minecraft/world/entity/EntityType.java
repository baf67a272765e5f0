// Stand-in for Minecraft's EntityType: a named factory of entities.
package net.minecraft.world.entity;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** PLAYER: players are made by the server, not by this factory. */
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    /** FIREWORK_ROCKET: rockets are made by their constructor, not by this factory. */
    public static final EntityType<net.minecraft.world.entity.projectile.FireworkRocketEntity> f_20451_ = Builder.<net.minecraft.world.entity.projectile.FireworkRocketEntity>m_20710_(MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("firework_rocket");

    /** ARROW: arrows are made by their constructor, not by this factory. */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = Builder.<net.minecraft.world.entity.projectile.Arrow>m_20710_(MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");

    /** VINDICATOR */
    public static final EntityType<net.minecraft.world.entity.monster.Vindicator> f_20493_ = Builder.<net.minecraft.world.entity.monster.Vindicator>m_20704_(net.minecraft.world.entity.monster.Vindicator::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("vindicator");
    /** EVOKER */
    public static final EntityType<net.minecraft.world.entity.monster.Evoker> f_20459_ = Builder.<net.minecraft.world.entity.monster.Evoker>m_20704_(net.minecraft.world.entity.monster.Evoker::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("evoker");
    /** PIG: only its identity is read here. */
    public static final EntityType<Mob> f_20510_ = Builder.<Mob>m_20710_(MobCategory.CREATURE).m_20699_(0.9F, 0.9F).m_20712_("pig");

    private final EntityFactory<T> factory;
    private final String name;
    private final EntityDimensions dimensions;

    private EntityType(EntityFactory<T> factory, String name, EntityDimensions dimensions) {
        this.factory = factory;
        this.name = name;
        this.dimensions = dimensions;
    }

    /** getDimensions */
    public EntityDimensions m_20680_() {
        return dimensions;
    }

    /** is(TagKey): the tag's file data/<namespace>/tags/entity_types/<path>.json lists the type's registry name. */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tag.contains(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    /** getDescriptionId: entity.namespace.path from its registry name. */
    public String m_20675_() {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** create(Level) */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    @Override
    public String toString() {
        return "EntityType[" + name + "]";
    }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) {
            // The range is ignored in this stub, unlike Minecraft, which stores it as the built
            // type's client tracking range.
            return this;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The mob category is dropped in this stub, unlike Minecraft, whose built type keeps
            // and reports it.
            return new Builder<>(factory);
        }

        /** createNothing */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** fireImmune: nothing burns here */
        public Builder<T> m_20719_() {
            // No flag is stored in this stub, unlike Minecraft, where the built type then reports
            // itself immune to fire.
            return this;
        }

        /** updateInterval: nothing is sent to clients */
        public Builder<T> m_20717_(int interval) {
            // The interval is ignored in this stub, unlike Minecraft, which stores it as the built
            // type's update interval.
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, name, dimensions);
        }
    }

    /** LIGHTNING_BOLT */
    public static final EntityType<LightningBolt> f_20465_ = Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20712_("lightning_bolt");
}
