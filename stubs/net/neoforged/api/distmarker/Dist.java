// Stand-in for Dist, written for this project.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT;
}
