// Stand-in for RenderBuffers, written for this project.
package net.minecraft.client.renderer;

public class RenderBuffers {
    public RenderBuffers() {}
    public MultiBufferSource.BufferSource bufferSource() { return null; }
}
