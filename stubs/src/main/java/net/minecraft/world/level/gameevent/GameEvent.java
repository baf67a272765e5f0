// Stand-in for Minecraft's GameEvent: things that happen in a level, which vibration listeners hear; none here.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** ENTITY_PLACE */
    public static final GameEvent f_223706_ = new GameEvent();
}
