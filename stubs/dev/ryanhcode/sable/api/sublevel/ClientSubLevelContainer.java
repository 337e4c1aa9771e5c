// Stand-in for Sable's ClientSubLevelContainer, written for this project: a client level's sub-levels (copies of the server's).
package dev.ryanhcode.sable.api.sublevel;

import net.minecraft.world.level.Level;

public class ClientSubLevelContainer extends SubLevelContainer {
    ClientSubLevelContainer(Level level) {
        super(level);
    }
}
