// Stand-in for Minecraft's CompoundTag, written for this project: a map of named tags with vanilla defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, whereas the game's compound uses a hash map, so the key order when
     * iterating or printing can differ.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** The primitive tags (byte, int, long, float, double, string) in one immutable form. */
    private record Value(byte id, Object value) implements Tag {
        @Override
        public byte getId() { return id; }

        @Override
        public Tag copy() { return this; }

        @Override
        public String toString() { return String.valueOf(value); }
    }

    public CompoundTag() {}

    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }

    public Set<String> getAllKeys() { return tags.keySet(); }

    public void remove(String key) { tags.remove(key); }

    public void putByte(String key, byte v) { tags.put(key, new Value((byte) TAG_BYTE, v)); }

    public void putBoolean(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }

    public void putInt(String key, int v) { tags.put(key, new Value((byte) TAG_INT, v)); }

    public void putLong(String key, long v) { tags.put(key, new Value((byte) TAG_LONG, v)); }

    public void putFloat(String key, float v) { tags.put(key, new Value((byte) TAG_FLOAT, v)); }

    public void putDouble(String key, double v) { tags.put(key, new Value((byte) TAG_DOUBLE, v)); }

    public void putString(String key, String v) { tags.put(key, new Value((byte) TAG_STRING, v)); }

    /** As vanilla: four ints, most significant first. */
    public void putUUID(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    /**
     * Number.intValue and longValue cut a stored float or double toward zero, where the game
     * floors it: -1.5 reads as -1 here and -2 there.
     */
    private Number number(String key) {
        return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    public byte getByte(String key) { return number(key).byteValue(); }

    public boolean getBoolean(String key) { return getByte(key) != 0; }

    public int getInt(String key) { return number(key).intValue(); }

    public long getLong(String key) { return number(key).longValue(); }

    public float getFloat(String key) { return number(key).floatValue(); }

    public double getDouble(String key) { return number(key).doubleValue(); }

    public String getString(String key) {
        return tags.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0];
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    /** The list under the key if its elements are of the given type (or it is empty), else a new empty list. */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag t && t.getAsIntArray().length == 4;
    }

    public UUID getUUID(String key) {
        // Reads any int array of at least four ints, and fails on other tags with other
        // exceptions, where the game accepts length four only and throws IllegalArgumentException.
        int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override
    public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && tags.equals(t.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
