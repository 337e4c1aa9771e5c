// Stand-in for Minecraft's DataFixTypes, written for this project: no data fixing here (the mod passes null).
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
