// Stand-in for FML's ModConfig, written for this project: one registered config of a mod and its file name.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.ModContainer;

public final class ModConfig {
    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.extension() + ".toml";
    }

    public IConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }

    public static enum Type {
        CLIENT, SERVER;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
