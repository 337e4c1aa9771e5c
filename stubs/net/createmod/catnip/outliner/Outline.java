// Stand-in for Catnip's Outline, written for this project: an outline's display parameters, kept (nothing is drawn).
package net.createmod.catnip.outliner;

public abstract class Outline {
    protected final OutlineParams params = new OutlineParams();

    public OutlineParams getParams() { return params; }

    public static class OutlineParams {
        /** RGB. */
        public int color = 0xFFFFFF;
        public float lineWidth = 1 / 32f;
        public boolean lineNormals = true;

        public OutlineParams colored(int color) {
            this.color = color;
            return this;
        }

        public OutlineParams lineWidth(float width) {
            lineWidth = width;
            return this;
        }

        public OutlineParams disableLineNormals() {
            lineNormals = false;
            return this;
        }
    }
}
