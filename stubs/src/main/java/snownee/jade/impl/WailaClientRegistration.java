// Stand-in for Jade's client registration: the entity providers by class, and those that apply to an entity, lowest
// priority first.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;

import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;

public class WailaClientRegistration implements IWailaClientRegistration {
    private record Entry(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
    }

    private final List<Entry> entityProviders = new ArrayList<>();

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        entityProviders.add(new Entry(provider, entityClass));
    }

    public List<IEntityComponentProvider> getEntityProviders(Entity entity) {
        return entityProviders.stream().filter(e -> e.entityClass().isInstance(entity)).map(Entry::provider)
                .sorted(Comparator.comparingInt(IEntityComponentProvider::getDefaultPriority)).toList();
    }
}
