// Host stand-in for a vertex format and its drawing modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { LINES, DEBUG_LINES, QUADS }
}
