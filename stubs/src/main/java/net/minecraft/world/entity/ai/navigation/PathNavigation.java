// Stand-in for Minecraft's PathNavigation: there is no pathfinding here, so no path is made and the mob is always
// done moving.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    /** level */
    protected final Level f_26495_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** moveTo(Entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        return false;
    }

    /** moveTo(Path, speed) */
    public boolean m_26536_(Path path, double speed) {
        return false;
    }

    /** isDone */
    public boolean m_26571_() {
        return true;
    }

    /** stop */
    public void m_26573_() {
    }

    /** tick */
    public void m_7638_() {
    }
}
