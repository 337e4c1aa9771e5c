// Stand-in for RegistryAccess, written for this project.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
}
