// Stand-in for Catnip's Pointing, written for this project: the direction a Ponder input prompt points.
package net.createmod.catnip.math;

public enum Pointing {
    DOWN, LEFT;
}
