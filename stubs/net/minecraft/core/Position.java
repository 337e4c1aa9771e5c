// Stand-in for Minecraft's Position, written for this project: a point in world space.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
