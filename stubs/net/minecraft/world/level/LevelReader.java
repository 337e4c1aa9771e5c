// Stand-in for Minecraft's LevelReader, written for this project: a readable world.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
