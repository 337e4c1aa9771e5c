// Stand-in for LevelReader, written for this project.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
