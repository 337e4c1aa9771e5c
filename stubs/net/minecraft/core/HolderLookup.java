// Stand-in for HolderLookup, written for this project.
package net.minecraft.core;

public interface HolderLookup {

    public static interface Provider {
    }
}
