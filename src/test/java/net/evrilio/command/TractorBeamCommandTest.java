/*
 * Checks the /tractorbeam command: reading a server setting, setting it live, saving it to the
 * server config file and reloading it, together with its range, parse and permission rules. Each
 * test boots the host and loads configs from its own temporary directory, and afterwards reloads
 * from a fresh directory so later tests see defaults. Commands run through the host's dispatcher,
 * from a level 4 console whose replies are collected or from a player whose replies arrive as
 * chat.
 */
package net.evrilio.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.evrilio.TestHost;
import net.evrilio.config.ServerConfig;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 3: /tractorbeam reads and changes the server tuning live and saves it to the config file. */
class TractorBeamCommandTest {
    /**
     * A new directory for each test, so every test starts from a default config file.
     */
    @TempDir
    Path run;
    StandInLauncher host;
    final List<String> replies = new ArrayList<>();
    /**
     * Permission level 4; each reply's text is added to replies.
     */
    final CommandSourceStack console = new CommandSourceStack(4, c -> replies.add(c.getString()));

    @BeforeEach
    void freshConfigs() {
        host = TestHost.boot();
        host.container.loadConfigs(run); // no files yet: defaults, written out
    }

    @AfterEach
    void defaultsForOthers() throws IOException {
        // The test's own directory is left as it was; only the loaded values go back to defaults.
        host.container.loadConfigs(Files.createTempDirectory("tractorbeam-defaults"));
    }

    /**
     * Clearing first means replies holds only this command's output; the return value is the
     * command's result.
     */
    private int run(String command) throws CommandSyntaxException {
        replies.clear();
        return host.dispatcher.execute(command, console);
    }

    private String serverFile() throws IOException {
        return Files.readString(run.resolve("config/create_tractor_beams-server.toml"));
    }

    @Test
    void readSetAndKeepASetting() throws Exception {
        assertTrue(serverFile().contains("maxRange = 30.0"));
        // The one-argument form returns 1 and replies with the current value.
        assertEquals(1, run("tractorbeam maxRange"));
        assertEquals(List.of("maxRange = 30.0"), replies);

        assertEquals(1, run("tractorbeam maxRange 64.5"));
        assertEquals(List.of("Set maxRange to 64.5"), replies);
        assertEquals(64.5, ServerConfig.MAX_RANGE.get());
        assertTrue(serverFile().contains("maxRange = 64.5"));

        // Reloading from the same directory reads the saved file, so the set value has been
        // written.
        host.container.loadConfigs(run);
        assertEquals(64.5, ServerConfig.MAX_RANGE.get());

        // A player's source works the same; its replies are kept as chat.
        ServerPlayer op = new ServerPlayer(new ServerLevel(Level.OVERWORLD), "Op");
        // Permission level 2 is enough to set a value.
        assertEquals(1, host.dispatcher.execute("tractorbeam fullRangeRpm 300", new CommandSourceStack(op, 2)));
        assertEquals(List.of("Set fullRangeRpm to 300"), op.chatMessages.stream().map(Component::getString).toList());
        host.container.loadConfigs(run);
        assertEquals(300, ServerConfig.FULL_RANGE_RPM.get());
    }

    @Test
    void theRulesItRestsOn() throws Exception {
        // Out of range: refused with the message, the value and file unchanged.
        assertEquals(0, run("tractorbeam maxRange 1000"));
        assertEquals(List.of("Value out of range for maxRange"), replies);
        assertEquals(30.0, ServerConfig.MAX_RANGE.get());
        assertTrue(serverFile().contains("maxRange = 30.0"));
        assertEquals(0, run("tractorbeam minRpm 0"));
        assertEquals(List.of("Value out of range for minRpm"), replies);

        // A negative number is a parse error, for both number forms.
        CommandSyntaxException negative = assertThrows(CommandSyntaxException.class, () -> run("tractorbeam maxRange -1"));
        // Position 21 is where -1 starts: "tractorbeam" is 11 characters, a space, "maxRange" ends
        // at 19, another space at 20.
        assertEquals("Double must not be less than 0.0, found -1.0 at position 21: ... maxRange <--[HERE]", negative.getMessage());
        assertThrows(CommandSyntaxException.class, () -> run("tractorbeam stasisCooldownTicks -5"));
        assertEquals(30.0, ServerConfig.MAX_RANGE.get());

        // Below permission level 2 the tree can be neither seen nor run.
        ServerPlayer player = new ServerPlayer(new ServerLevel(Level.OVERWORLD), "Guest");
        // At permission level 1 the command node is not visible.
        CommandSourceStack guest = new CommandSourceStack(player, 1);
        for (String command : List.of("tractorbeam maxRange", "tractorbeam maxRange 40")) {
            CommandSyntaxException refused = assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute(command, guest));
            // A hidden node reads as an unknown command for both the read and the set form.
            assertEquals("Unknown command", refused.getRawMessage());
        }
        assertTrue(player.chatMessages.isEmpty());
        assertEquals(30.0, ServerConfig.MAX_RANGE.get());

        // A file value out of range or of the wrong type is corrected to its default on load, and saved.
        Files.writeString(run.resolve("config/create_tractor_beams-server.toml"), serverFile()
                .replace("maxRange = 30.0", "maxRange = 9000.0").replace("grabMobs = true", "grabMobs = 7"));
        host.container.loadConfigs(run);
        // Both bad entries are loaded as their defaults.
        assertEquals(30.0, ServerConfig.MAX_RANGE.get());
        assertEquals(true, ServerConfig.GRAB_MOBS.get());
        assertTrue(serverFile().contains("maxRange = 30.0") && serverFile().contains("grabMobs = true"));

        // 0 means "no limit" for maxBeamsPerObject and is accepted.
        assertEquals(1, run("tractorbeam maxBeamsPerObject 0"));
        assertEquals(0, ServerConfig.MAX_BEAMS_PER_OBJECT.get());
        assertTrue(serverFile().contains("maxBeamsPerObject = 0"));
    }
}
