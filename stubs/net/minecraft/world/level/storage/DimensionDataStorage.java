// Stand-in for Minecraft's DimensionDataStorage, written for this project: a level's saved data by name, its "files" kept as NBT.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final CompoundTag files = new CompoundTag();
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(HolderLookup.Provider registries) { this.registries = registries; }

    /** The data saved under this name, read from its saved file, or made fresh. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // factory.type() is not used here; the game runs the saved file through the data fixers
        // for that type before reading it.
        return (T) cache.computeIfAbsent(name, n -> files.contains(n)
                ? factory.deserializer().apply(files.getCompound(n).getCompound("data"), registries)
                : factory.constructor().get());
    }

    /** Writes every dirty data to its file, as the game does on save; returns all files by name. */
    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag file = new CompoundTag();
            file.put("data", data.save(new CompoundTag(), registries));
            files.put(name, file);
            data.setDirty(false);
        });
        return files.copy();
    }

    /** Takes saved files (as {@link #save()} returns them), as when a world is loaded. */
    public void load(CompoundTag saved) {
        for (String name : saved.getAllKeys()) files.put(name, saved.getCompound(name).copy());
    }
}
