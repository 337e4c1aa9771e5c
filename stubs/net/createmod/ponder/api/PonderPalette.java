// Stand-in for Ponder's PonderPalette, written for this project: the colours a scene names.
package net.createmod.ponder.api;

public enum PonderPalette {
    BLUE, GREEN, OUTPUT, RED;
}
