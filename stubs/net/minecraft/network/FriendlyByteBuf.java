// Stand-in for Minecraft's FriendlyByteBuf, written for this project: a growable byte buffer with vanilla encodings (no netty).
package net.minecraft.network;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;

/**
 * Backed by a byte array that doubles when full rather than a netty ByteBuf, and offers only the
 * reads and writes below.
 */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length)
            data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        return data[readerIndex++];
    }

    /** Big-endian, as netty. */
    public FriendlyByteBuf writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8)
            writeByte((int) (value >>> shift));
        return this;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++)
            value = value << 8 | readByte() & 0xFF;
        return value;
    }

    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & -128) != 0; value >>>= 7)
            writeByte(value & 127 | 128);
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0)
                return value;
            if (shift >= 28)
                throw new RuntimeException("VarInt too big");
        }
    }

    public FriendlyByteBuf writeVarLong(long value) {
        for (; (value & -128L) != 0; value >>>= 7)
            writeByte((int) (value & 127) | 128);
        return writeByte((int) value);
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 127) << shift;
            if ((b & 128) == 0)
                return value;
            if (shift >= 63)
                throw new RuntimeException("VarLong too big");
        }
    }

    public FriendlyByteBuf writeVarIntArray(int[] values) {
        writeVarInt(values.length);
        for (int v : values)
            writeVarInt(v);
        return this;
    }

    public int[] readVarIntArray(int maxLength) {
        int length = readVarInt();
        if (length > maxLength)
            throw new RuntimeException("VarIntArray with size " + length + " is bigger than allowed " + maxLength);
        int[] values = new int[length];
        for (int i = 0; i < length; i++)
            values[i] = readVarInt();
        return values;
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }

    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public FriendlyByteBuf writeUUID(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }

    public UUID readUUID() { return new UUID(readLong(), readLong()); }
}
