// Stand-in for Minecraft's LevelAccessor, written for this project: a readable and writable world.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
