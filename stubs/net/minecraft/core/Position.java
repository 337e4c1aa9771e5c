// Stand-in for Position, written for this project.
package net.minecraft.core;

public interface Position {
}
