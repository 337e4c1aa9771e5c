// Stand-in for IntArrayTag, written for this project.
package net.minecraft.nbt;

public class IntArrayTag implements Tag {
    public IntArrayTag() {}
    public IntArrayTag(int[] a0) {}
}
