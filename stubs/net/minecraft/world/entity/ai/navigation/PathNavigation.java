// Stand-in for PathNavigation, written for this project.
package net.minecraft.world.entity.ai.navigation;

public abstract class PathNavigation {
    public PathNavigation() {}
    public void stop() {}
}
