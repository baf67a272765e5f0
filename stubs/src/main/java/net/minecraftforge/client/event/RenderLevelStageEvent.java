// Stand-in for Forge's RenderLevelStageEvent: posted at each stage of drawing the level.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, float partialTick) {
        this.stage = stage;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /**
     * Only AFTER_LEVEL exists in this stub, whereas Forge's Stage also names earlier stages such
     * as AFTER_SKY and AFTER_SOLID_BLOCKS.
     */
    public static class Stage {
        public static final Stage AFTER_LEVEL = new Stage();
    }
}
