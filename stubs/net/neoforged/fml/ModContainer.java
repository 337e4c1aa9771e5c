// Stand-in for ModContainer, written for this project.
package net.neoforged.fml;

import com.mojang.datafixers.types.Type;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public abstract class ModContainer {
    public ModContainer() {}
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> a0, T a1) {}
    public void registerConfig(ModConfig.Type a0, IConfigSpec a1) {}
}
