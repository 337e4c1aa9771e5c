// Stand-in for ResourceLocation, written for this project.
package net.minecraft.resources;

public final class ResourceLocation {
    public ResourceLocation() {}
    public static ResourceLocation fromNamespaceAndPath(String a0, String a1) { return null; }
}
