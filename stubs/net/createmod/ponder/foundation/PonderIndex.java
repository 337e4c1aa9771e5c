// Stand-in for PonderIndex, written for this project.
package net.createmod.ponder.foundation;

import net.createmod.ponder.api.registration.PonderPlugin;

public class PonderIndex {
    public PonderIndex() {}
    public static void addPlugin(PonderPlugin a0) {}
}
