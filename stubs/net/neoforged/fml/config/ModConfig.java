// Stand-in for ModConfig, written for this project.
package net.neoforged.fml.config;

public final class ModConfig {
    public ModConfig() {}

    public static enum Type {
        CLIENT, SERVER;
    }
}
