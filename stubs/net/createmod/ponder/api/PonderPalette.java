// Stand-in for PonderPalette, written for this project.
package net.createmod.ponder.api;

public enum PonderPalette {
    BLUE, GREEN, OUTPUT, RED;
}
