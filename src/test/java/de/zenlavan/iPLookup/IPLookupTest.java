/*
 * Runs the real plugin end to end inside the stub server: each test feeds console lines through
 * standard input and compares everything the plugin prints. Each test gets a fresh temporary
 * folder as the server root, and restart reuses one folder across two runs to check that data
 * persists.
 */
package de.zenlavan.iPLookup;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class IPLookupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String start(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Bukkit.main reads one command per line until input ends or a stop line arrives.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(buffer, true, UTF_8));
        Bukkit.main(new String[] {folder.getRoot().getPath()});
        System.setOut(out);
        return buffer.toString(UTF_8);
    }

    @Test
    public void joinAndLookUp() throws Exception {
        assertEquals("§aAlice: 203.0.113.7 (online)\n§aalice: 203.0.113.7 (offline)\n§cBob not found.\n",
                start("Alice join 203.0.113.7", "console iplookup Alice", "Alice quit", "console iplookup alice", "console iplookup Bob"));
    }

    @Test
    public void whoMayLookUp() throws Exception {
        assertEquals("Bob < §cNo permission.\nBob < §cUsage: /iplookup <player>\nBob < §aBob: 198.51.100.2 (online)\n",
                start("Bob join 198.51.100.2", "Bob iplookup Bob", "Bob op", "Bob iplookup", "Bob iplookup Bob"));
    }

    @Test
    public void restart() throws Exception {
        // The second run joins nobody, so its answer must come from the config written during the
        // first run.
        start("Alice join 203.0.113.7", "stop");
        assertEquals("§aAlice: 203.0.113.7 (offline)\n", start("console iplookup Alice"));
    }
}
