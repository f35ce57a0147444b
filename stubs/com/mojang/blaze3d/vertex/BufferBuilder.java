// Host stand-in for the buffer builder: keeps each vertex (transformed x, y, z, then r, g, b, a) of the batch.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;
    public VertexFormat.Mode mode;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        vertex = new float[] {p.x, p.y, p.z, 1, 1, 1, 1};
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex);
    }
}
