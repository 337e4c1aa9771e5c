package net.evrilio;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.evrilio.client.LinkedMouseClient;
import net.neoforged.fml.loading.StandInLauncher;

/** Boots the mod once per test JVM through the stand-in launcher, as the physical client (which also
 *  runs the server side); registries are process-wide. */
public final class TestHost {
    /**
     * Shared by every test class in the JVM.
     */
    private static StandInLauncher host;

    private TestHost() {}

    /**
     * Synchronized so concurrent tests cannot start two launchers.
     */
    public static synchronized StandInLauncher boot() {
        if (host == null) {
            try {
                // A fresh temporary game directory each JVM, so no state carries over from earlier
                // runs.
                host = StandInLauncher.start(Files.createTempDirectory("tractor-beams-run"), true);
            } catch (IOException e) {
                // Unchecked, so callers need no throws clause.
                throw new UncheckedIOException(e);
            }
        }
        return host;
    }

    /** Lets the next controller toggle through: LinkedMouseClient drops a second toggle within 300 ms of real time. */
    public static void clearToggleDebounce() {
        try {
            // Looked up by name, so renaming the field breaks this only at run time, as an
            // IllegalStateException.
            var debounce = LinkedMouseClient.class.getDeclaredField("lastToggleTime");
            debounce.setAccessible(true);
            // The field is static, hence the null target. Zero puts the last toggle far in the
            // past.
            debounce.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
