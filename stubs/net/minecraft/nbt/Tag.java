// Stand-in for Tag, written for this project.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;
}
