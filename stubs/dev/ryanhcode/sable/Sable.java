// Stand-in for Sable's main class, written for this project: holds the companion helper.
package dev.ryanhcode.sable;

public class Sable {
    public static final ActiveSableCompanion HELPER = new ActiveSableCompanion();
}
