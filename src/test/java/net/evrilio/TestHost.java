package net.evrilio;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.neoforged.fml.loading.StandInLauncher;

/** Boots the mod once per test JVM through the stand-in launcher, as the physical client (which also
 *  runs the server side); registries are process-wide. */
public final class TestHost {
    private static StandInLauncher host;

    private TestHost() {}

    public static synchronized StandInLauncher boot() {
        if (host == null) {
            try {
                host = StandInLauncher.start(Files.createTempDirectory("tractor-beams-run"), true);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return host;
    }
}
