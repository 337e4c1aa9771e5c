// Stand-in for Options, written for this project.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public KeyMapping keyAttack;
    public KeyMapping[] keyMappings;
    public KeyMapping keyPickItem;
    public KeyMapping keyUse;
    public Options() {}
    public CameraType getCameraType() { return null; }
    public OptionInstance<Boolean> invertYMouse() { return null; }
    public void setCameraType(CameraType a0) {}
}
