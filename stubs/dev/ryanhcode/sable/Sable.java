// Stand-in for Sable, written for this project.
package dev.ryanhcode.sable;

public class Sable {
    public static ActiveSableCompanion HELPER;
    public Sable() {}
}
