// Stand-in for Minecraft's HolderLookup, written for this project: only the Provider type that saving and loading take.
package net.minecraft.core;

public interface HolderLookup {

    public static interface Provider {
    }
}
