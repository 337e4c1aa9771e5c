// Stand-in for ActiveSableCompanion, written for this project.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.Position;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Vector3dc;

public class ActiveSableCompanion {
    public ActiveSableCompanion() {}
    public SubLevel getContaining(BlockEntity a0) { return null; }
    public SubLevel getContaining(Level a0, Position a1) { return null; }
    public SubLevel getContaining(Level a0, Vector3dc a1) { return null; }
    public ClientSubLevel getContainingClient(BlockEntity a0) { return null; }
}
