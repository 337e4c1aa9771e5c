// Stand-in for DimensionDataStorage, written for this project.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    public DimensionDataStorage() {}
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> a0, String a1) { return null; }
}
