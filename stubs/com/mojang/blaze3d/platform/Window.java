// Stand-in for Window, written for this project.
package com.mojang.blaze3d.platform;

public final class Window {
    public Window() {}
    public int getGuiScaledHeight() { return 0; }
    public int getGuiScaledWidth() { return 0; }
}
