// Stand-in for Outline, written for this project.
package net.createmod.catnip.outliner;

public abstract class Outline {
    public Outline() {}

    public static class OutlineParams {
        public OutlineParams() {}
        public Outline.OutlineParams colored(int a0) { return null; }
        public Outline.OutlineParams disableLineNormals() { return null; }
        public Outline.OutlineParams lineWidth(float a0) { return null; }
    }
}
