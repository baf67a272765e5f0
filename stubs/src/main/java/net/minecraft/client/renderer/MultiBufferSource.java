// Stand-in for Minecraft's MultiBufferSource: gives a vertex consumer per render type; BufferSource keeps the types
package net.minecraft.client.renderer;

// asked for this frame and draws nothing.
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultedVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final List<RenderType> asked = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            asked.add(type);
            return new DefaultedVertexConsumer() {
                public VertexConsumer m_5483_(double x, double y, double z) { return this; }
                public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
                public VertexConsumer m_7421_(float u, float v) { return this; }
                public VertexConsumer m_7122_(int u, int v) { return this; }
                public VertexConsumer m_7120_(int u, int v) { return this; }
                public VertexConsumer m_5601_(float x, float y, float z) { return this; }
                public void m_5752_() { }
            };
        }

        /** The render types asked for since the last endBatch. */
        public List<RenderType> asked() {
            return asked;
        }

        /** endBatch */
        public void m_109911_() {
            asked.clear();
        }

        /** endBatch, one type */
        public void m_109912_(RenderType type) {
            asked.remove(type);
        }
    }
}
