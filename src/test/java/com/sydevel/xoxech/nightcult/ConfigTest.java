/*
 * Checks the server config lifecycle on a dedicated server. A missing file is written with every
 * default, and an old file is migrated to balance revision 9 while keeping user edits. A file
 * already at 9 is left unchanged on disk, and invalid values are replaced on disk. Each test boots
 * its own world through boot(), and the @AfterEach stop ends the server. disk() reparses the saved
 * file as TOML so it can be compared with what NightConfig reports.
 */
package com.sydevel.xoxech.nightcult;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.*;

class ConfigTest {
    @AfterEach void stop() { Host.stop(); }

    static Path boot(String toml) throws Exception { return Host.start(Dist.DEDICATED_SERVER, toml); }

    static Config disk(Path file) throws Exception { return new TomlParser().parse(Files.readString(file)); }

    /**
     * Joins an op at permission level 4 and returns only the first feedback line of the status
     * command.
     */
    static String status() { return Host.command(Host.server.join("Op", 4), "nightcult status").get(0); }

    @SuppressWarnings("unchecked")
    @Test void newWorldFileHoldsEveryDefaultStampedNine() throws Exception {
        Path file = boot(null);
        Config disk = disk(file);
        Map<String, ForgeConfigSpec.ConfigValue<?>> spec = new HashMap<>();
        // The private INTS and DOUBLES maps hold every spec entry under its dotted key, and
        // reflection merges them into one map.
        for (String name : List.of("INTS", "DOUBLES")) {
            var field = NightConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            spec.putAll((Map<String, ForgeConfigSpec.ConfigValue<?>>) field.get(null));
        }
        // Every key must be on disk with its default, except general.balanceRevision, which is
        // stamped 9.
        spec.forEach((key, value) -> assertEquals(key.equals("general.balanceRevision") ? 9 : value.getDefault(), disk.get(key), key));
        // The file must have exactly one assignment line per spec key, no more and no less.
        assertEquals(spec.size(), Files.readAllLines(file).stream().filter(l -> l.contains("=")).count());
        assertEquals(5, disk.<Integer>get("patrol.maxGroups"));
    }

    @Test void oldFileIsMigratedInChainedStepsKeepingUserValuesStampedAndSaved() throws Exception {
        // A revision-0 file with user edits. Old values such as speed 1.4, katanaCooldown 320,
        // interval 6000 and durability 495 become 1.45, 240, 2400 and 594, while sickleDirect 5.5
        // is kept as written.
        Path file = boot("[general]\nbalanceRevision = 0\n[equipment.nightfall_katana]\nspeed = 1.4\n"
                + "[equipment.dreadsteel_boots]\ndurability = 495\n[powers]\nkatanaCooldown = 320\nsickleDirect = 5.5\n"
                + "[patrol]\ninterval = 6000\n");
        Config disk = disk(file);
        Map<String, Number> want = Map.of("equipment.nightfall_katana.speed", 1.45, "powers.katanaCooldown", 240,
                "patrol.interval", 2400, "equipment.dreadsteel_boots.durability", 594, "powers.sickleDirect", 5.5,
                "general.balanceRevision", 9);
        want.forEach((key, value) -> {
            assertEquals(value, disk.get(key), key);
            // Both the saved file and the live values are checked, using i() for Integer entries
            // and d() for Double ones.
            assertEquals(value, value instanceof Integer ? (Number) NightConfig.i(key) : (Number) NightConfig.d(key), key);
        });
    }

    @Test void fileAtRevisionNineIsLeftAsItIs() throws Exception {
        Path file = boot(null);
        Host.stop();
        // Puts the revision-0 values back under a revision-9 stamp. The live values must show them
        // unchanged, and the file text must match exactly, so no migration or rewrite happens.
        String old = Files.readString(file).replace("katanaCooldown = 240", "katanaCooldown = 320").replace("speed = 1.45", "speed = 1.4");
        Files.writeString(file, old);
        Host.restart();
        assertEquals(320, NightConfig.i("powers.katanaCooldown"));
        assertEquals(1.4, NightConfig.d("equipment.nightfall_katana.speed"));
        assertEquals(old, Files.readString(file));
    }

    @Test void editedValuesTakeEffectAndInvalidOnesAreCorrectedOnDisk() throws Exception {
        // maxGroups 1 is valid and kept. maxMobs -3, chance 2000000.5, a decimal interval, a text
        // nightStart and a negative dagger chance are all invalid.
        Path file = boot("[general]\nbalanceRevision = 9\n[patrol]\nmaxGroups = 1\nmaxMobs = -3\nchance = 2000000.5\n"
                + "interval = 2.5\nnightStart = \"dusk\"\n[loot]\ndagger = -0.1\n");
        // The status line already uses the corrected limits, 1 patrol and 30 cultists.
        assertTrue(status().contains(" 0/1 patrols, 0/30 cultists"), status());
        Config disk = disk(file);
        // Each invalid entry is rewritten with its default on disk: 30, 0.15, 2400, 14000 and 0.1.
        assertEquals(List.of(1, 30, 0.15, 2400, 14000, 0.1), List.of(disk.get("patrol.maxGroups"), disk.get("patrol.maxMobs"),
                disk.get("patrol.chance"), disk.get("patrol.interval"), disk.get("patrol.nightStart"), disk.get("loot.dagger")));
        assertEquals(0.15, NightConfig.d("patrol.chance"));
        Host.stop();
        // Once the server stops, reads fall back to the spec default of 5 instead of the file's 1.
        assertEquals(5, NightConfig.i("patrol.maxGroups"));
    }
}
