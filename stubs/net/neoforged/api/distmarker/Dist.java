// Stand-in for FML's Dist, written for this project: which physical side the host runs as.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
