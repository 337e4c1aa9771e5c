// Stand-in for FriendlyByteBuf, written for this project.
package net.minecraft.network;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    public FriendlyByteBuf() {}
    public BlockPos readBlockPos() { return null; }
    public byte readByte() { return 0; }
    public UUID readUUID() { return null; }
    public int readVarInt() { return 0; }
    public int[] readVarIntArray(int a0) { return null; }
    public long readVarLong() { return 0; }
    public FriendlyByteBuf writeBlockPos(BlockPos a0) { return this; }
    public FriendlyByteBuf writeByte(int a0) { return this; }
    public FriendlyByteBuf writeUUID(UUID a0) { return this; }
    public FriendlyByteBuf writeVarInt(int a0) { return this; }
    public FriendlyByteBuf writeVarIntArray(int[] a0) { return this; }
    public FriendlyByteBuf writeVarLong(long a0) { return this; }
}
