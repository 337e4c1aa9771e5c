// Stand-in for FML's IConfigSpec, written for this project: a config spec the host can load from a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    // Host side (FML's ConfigTracker in the real loader): read the file, correct it, write it back.
    void load(Path file);
}
