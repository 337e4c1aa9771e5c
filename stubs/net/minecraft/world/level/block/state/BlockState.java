// Stand-in for BlockState, written for this project.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    public BlockState() {}
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> a0, V a1) { return this; }
    public <T extends Comparable<T>> T getValue(Property<T> a0) { return null; }
    public <T extends Comparable<T>> boolean hasProperty(Property<T> a0) { return false; }
    public Block getBlock() { return null; }
}
