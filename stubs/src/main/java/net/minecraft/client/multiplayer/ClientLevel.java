// Stand-in for Minecraft's ClientLevel: the client's copy of a level, with its transient entity storage.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

public class ClientLevel extends Level {
    /** entityStorage */
    public final TransientEntitySectionManager<Entity> f_171631_ = new TransientEntitySectionManager<>(entityCallbacks);

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    @Override
    protected boolean addToStorage(Entity entity) {
        f_171631_.m_157653_(entity);
        return true;
    }
}
