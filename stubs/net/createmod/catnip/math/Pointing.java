// Stand-in for Pointing, written for this project.
package net.createmod.catnip.math;

public enum Pointing {
    DOWN, LEFT;
}
