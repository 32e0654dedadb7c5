/*
 * Drives the mod through one GameConsole shared by every test and checks the text it prints and
 * the state it leaves. start builds the console once and keeps its startup output and scoreboard
 * check for the loading test. Each other test joins its own player first, because join replaces
 * the console's current player and later commands and altar uses act for that player. capture
 * swaps System.out to read output, and wave finds a player's rift mobs by a tag holding that
 * player's UUID, which keeps other tests' mobs out of the count.
 */
package zendezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zendezo.RealmforgeAscension.MOD_ID;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.GameConsole;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

// The console loads the mod once per JVM, as the game would; each test has its own player.
class RealmforgeAscensionTest {
    static GameConsole console;
    static String startOutput;
    /**
     * Checked right after the console is built, before any test runs a command.
     */
    static boolean objectivesAfterStart;

    @BeforeAll static void start() throws Throwable {
        startOutput = capture(() -> console = new GameConsole());
        objectivesAfterStart = List.of("rf_level", "rf_xp", "rf_renown").stream().allMatch(name -> console.server.method_3845().method_1170(name) != null);
    }

    static String capture(Executable action) throws Throwable {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        // Restored in finally, so a failing action still gives back the previous System.out.
        try { action.execute(); } finally { System.setOut(original); }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String run(String... lines) throws Throwable { return capture(() -> { for (String line : lines) console.run(line); }); }
    /**
     * Parts are checked as substrings, in no particular order.
     */
    static void shows(String output, String... parts) { for (String part : parts) assertTrue(output.contains(part), part + " missing from:\n" + output); }
    static List<Object> wave(class_3222 player) {
        // Searches the player's box grown by 32 blocks on every side.
        List<class_1642> mobs = console.server.method_30002().method_8390(class_1642.class, player.method_5829().method_1014(32.0), mob -> mob.method_5752().contains("realmforge_rift_" + player.method_5667()));
        // Gives the count, then from the first mob its max health base, health, attack damage base
        // and name minus its first two characters; throws if no mob matched.
        return List.of(mobs.size(), mobs.get(0).method_5996(class_5134.field_23716).base(), mobs.get(0).health(), mobs.get(0).method_5996(class_5134.field_23721).base(), mobs.get(0).customName().string().substring(2));
    }

    @Test void loadingRegistersEverythingUnderModId() {
        class_2960 altarId = class_2960.method_60655(MOD_ID, "rift_altar");
        assertSame(RealmforgeAscension.ASCENSION_CODEX, class_7923.field_41178.get(class_2960.method_60655(MOD_ID, "ascension_codex")));
        assertSame(RealmforgeAscension.RIFT_ALTAR, class_7923.field_41175.get(altarId));
        assertSame(RealmforgeAscension.RIFT_ALTAR.item, class_7923.field_41178.get(altarId));
        shows(startOutput, "Loaded main entrypoint zendezo.RealmforgeAscension\n", "Loaded client entrypoint zendezo.RealmforgeAscensionClient\n",
            "Ingredients tab: [" + MOD_ID + ":ascension_codex]", "Functional blocks tab: [" + altarId + "]");
        assertTrue(objectivesAfterStart);
    }

    @Test void classCommandKeepsOneClassAndNeedsAPlayer() throws Throwable {
        class_3222 player = console.join("Ayla");
        // The line without a slash runs with no player, so it fails the player check; bard is not
        // a known literal.
        shows(run("/realmforge class mage", "/realmforge class rogue", "realmforge class mage", "/realmforge class bard", "/realmforge"),
            "Ayla [chat] Realmforge class chosen: Rogue.", "Command error: A player is required", "Command error: Unknown or incomplete command: realmforge class bard", "command: realmforge\n");
        // Choosing mage then rogue leaves only the rogue tag.
        assertEquals(Set.of("realmforge_class_rogue"), player.method_5752());
    }

    @Test void profileShowsDefaultsThenTheClass() throws Throwable {
        console.join("Bryn");
        shows(run("/realmforge profile", "/realmforge class paladin", "/realmforge profile"), "Class: Unchosen\nLevel: 1 / 1000\nAscension XP: 0\n", "Class: Paladin\n");
    }

    @Test void altarNeedsAClassAndOneRunAtATime() throws Throwable {
        console.join("Cato");
        shows(run("use", "/realmforge class warrior", "use", "use"), "Cato [chat] Choose your path first", "Cato [chat] The rift opens.", "Cato [action bar] Your Rift Expedition is already active.");
    }

    @Test void expeditionRunsThreeWavesThenRewards() throws Throwable {
        class_3222 player = console.join("Dara");
        run("/realmforge class ranger", "use", "tick 20");
        assertEquals(List.of(3, 28.35, 28.35f, 4.5, "Riftbound Marauder"), wave(player));
        // While wave 1 still lives, 100 ticks bring no second wave; kill empties the world, after
        // which wave 2 arrives within 20 ticks.
        assertFalse(run("tick 100").contains("Rift wave 2/3"));
        shows(run("kill", "tick 20"), "Dara [action bar] Rift wave 2/3 has arrived.");
        // Each wave adds one mob, 10 max health and 1.5 attack damage: 3, 28.35, 4.5, then 4,
        // 38.35, 6.0, then 5, 48.35, 7.5.
        assertEquals(List.of(4, 38.35, 38.35f, 6.0, "Riftbound Marauder"), wave(player));
        run("kill", "tick 100");
        assertEquals(List.of(5, 48.35, 48.35f, 7.5, "Riftbound Executioner"), wave(player));
        // Clearing wave 3 gives three amethyst shards and lets the altar open a new run; the bar
        // then reads level 2 with 15 of 80 XP.
        shows(run("kill", "tick 100", "use", "tick 40"), "Dara [item] 3 x minecraft:amethyst_shard", "Dara [chat] The rift opens.", "Dara [action bar] ✦ Level 2 | 15/80 XP | Renown 1\n");
        assertFalse(run("tp 66 64 0", "tick 20").contains("withdrawn"));
        // The run survives at x 66 and is withdrawn at x 67.
        shows(run("tp 67 64 0", "tick 20"), "Dara [chat] Rift Expedition withdrawn.");
    }

    @Test void actionBarShowsProgressEvery40Ticks() throws Throwable {
        console.join("Eryn");
        shows(run("tick 40"), "Eryn [action bar] ✦ Level 1 | 0/65 XP | Renown 0\n");
    }
}
