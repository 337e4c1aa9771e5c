// Stand-in for LevelAccessor, written for this project.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
