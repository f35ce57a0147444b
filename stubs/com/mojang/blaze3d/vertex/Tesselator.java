// Host stand-in for the tesselator: ending a batch keeps its vertices in lastBatch instead of drawing them.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public List<float[]> lastBatch = List.of();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        lastBatch = List.copyOf(builder.vertices);
        builder.vertices.clear();
    }
}
