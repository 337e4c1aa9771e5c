/*
 * Fetches the block entity at a position in the client's current level, returning it only if it
 * has the requested type, else null.
 */
package net.evrilio.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientMenuHelper {
    private ClientMenuHelper() {
    }

    public static <T extends BlockEntity> T blockEntity(BlockPos pos, Class<T> c) {
        ClientLevel level = Minecraft.getInstance().level;

        if (level == null) {
            return null;
        }

        BlockEntity blockEntity = level.getBlockEntity(pos);

        // isInstance is false for null, so an empty position and a wrong type both give null.
        return c.isInstance(blockEntity) ? c.cast(blockEntity) : null;
    }
}
