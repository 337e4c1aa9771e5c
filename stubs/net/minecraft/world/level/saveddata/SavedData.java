// Stand-in for SavedData, written for this project.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;

public abstract class SavedData {
    public SavedData() {}
    public void setDirty() {}
    protected CompoundTag save(CompoundTag a0, HolderLookup.Provider a1) { return null; }

    public static record Factory<T extends SavedData>(Supplier<T> a0, BiFunction<CompoundTag,HolderLookup.Provider,T> a1, DataFixTypes a2) {
    }
}
