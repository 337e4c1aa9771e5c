// Stand-in for blaze3d's VertexFormat, written for this project: a named vertex layout.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    /**
     * Blaze3d's Mode has more values, such as LINE_STRIP.
     */
    public enum Mode { LINES, TRIANGLES, QUADS }
}
