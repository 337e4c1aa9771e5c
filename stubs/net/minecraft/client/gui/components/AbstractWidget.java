// Stand-in for AbstractWidget, written for this project.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {
    public boolean active;
    public AbstractWidget() {}
}
