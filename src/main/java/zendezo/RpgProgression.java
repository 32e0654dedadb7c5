/*
 * Stores RPG progression in three scoreboard objectives, keyed by each player's scoreboard name,
 * and stores the class choice as one command tag per player. Rift Expeditions live in a map keyed
 * by player UUID: beginExpedition adds an entry, and tick advances every entry on each twentieth
 * tick until tickExpedition reports it finished or withdrawn. A run spawns marked waves around the
 * player and waits until no marked mob remains nearby. After the last wave it grants XP, renown
 * and items, and addXp converts surplus XP into levels.
 */
package zendezo;

import static zendezo.RealmforgeAscension.LEVEL_OBJECTIVE;
import static zendezo.RealmforgeAscension.RENOWN_OBJECTIVE;
import static zendezo.RealmforgeAscension.XP_OBJECTIVE;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

/** Server-side RPG backbone: persistent scoreboard progression and combat expeditions. */
public final class RpgProgression {
    /**
     * WAVE_DELAY is in ticks and is drained 20 at a time, because runs only advance on every
     * twentieth tick.
     */
    private static final int LEVEL_CAP = 1000, WAVES = 3, WAVE_DELAY = 80;
    /**
     * Holds one run per player UUID, kept only in memory, so no run survives a server restart.
     */
    private static final Map<UUID, Expedition> EXPEDITIONS = new HashMap<>();

    private RpgProgression() {}

    public static void initializeScoreboards(MinecraftServer server) {
        var board = server.method_3845();
        objective(board, LEVEL_OBJECTIVE); objective(board, XP_OBJECTIVE); objective(board, RENOWN_OBJECTIVE);
    }

    public static void chooseClass(class_3222 player, String classId) {
        String tagPrefix = "realmforge_class_";
        // Removing every earlier class tag first keeps at most one, which showProfile's findFirst
        // relies on.
        player.method_5752().removeIf(tag -> tag.startsWith(tagPrefix));
        player.method_5780(tagPrefix + classId);
        player.method_7353(class_2561.method_43470("§bRealmforge class chosen: §f" + title(classId) + "§b. Your class may be changed at any time during this first release."), false);
    }

    public static void showProfile(class_3222 player) {
        var board = player.method_5682().method_3845();
        int level = score(board, LEVEL_OBJECTIVE, player.method_5820());
        int xp = score(board, XP_OBJECTIVE, player.method_5820());
        // Strips the tag prefix and capitalizes the rest, so realmforge_class_mage becomes Mage; a
        // player with no class tag reads Unchosen.
        String className = player.method_5752().stream().filter(tag -> tag.startsWith("realmforge_class_"))
            .findFirst().map(tag -> title(tag.substring("realmforge_class_".length()))).orElse("Unchosen");
        player.method_7353(class_2561.method_43470("§6=== Realmforge Profile ===\n§fClass: §e" + className + "\n§fLevel: §a" + Math.max(1, level) + "§7 / " + LEVEL_CAP + "\n§fAscension XP: §b" + xp + "\n§7Use a Rift Altar to begin an expedition."), false);
    }

    public static void beginExpedition(class_3222 player, class_2338 altar) {
        if (EXPEDITIONS.containsKey(player.method_5667())) { player.method_7353(class_2561.method_43470("§cYour Rift Expedition is already active."), true); return; }
        if (player.method_5752().stream().noneMatch(tag -> tag.startsWith("realmforge_class_"))) {
            player.method_7353(class_2561.method_43470("§eChoose your path first: /realmforge class <warrior|mage|rogue|summoner|ranger|paladin>"), false); return;
        }
        // A run starts at wave 0 with no cooldown, so the next pass finds no marked mobs and
        // spawns wave 1.
        EXPEDITIONS.put(player.method_5667(), new Expedition(altar, 0, 0));
        player.method_7353(class_2561.method_43470("§5The rift opens. Defend the altar through three escalating waves."), false);
    }

    public static void tick(MinecraftServer server) {
        // Work runs only every 20 ticks; removeIf drops each run for which tickExpedition returns
        // true.
        if (server.method_3780() % 20 != 0) return;
        EXPEDITIONS.entrySet().removeIf(entry -> tickExpedition(server, entry.getKey(), entry.getValue()));
        // 40 is a multiple of 20, so the action bar refreshes on every second pass.
        if (server.method_3780() % 40 == 0) for (class_3222 player : server.method_3760().method_14571()) actionBar(player);
    }

    private static boolean tickExpedition(MinecraftServer server, UUID id, Expedition run) {
        var player = server.method_3760().method_14602(id);
        // A run is withdrawn if the player is offline, dead, outside the overworld, or more than
        // 64 blocks from the altar centre (4096 is 64 squared).
        if (player == null || player.method_29504() || player.method_37908() != server.method_30002() || player.method_5649(run.altar.method_10263()+0.5, run.altar.method_10264()+0.5, run.altar.method_10260()+0.5) > 4096.0) {
            if (player != null) player.method_7353(class_2561.method_43470("§7Rift Expedition withdrawn."), false); return true;
        }
        // Trace: after a wave spawns, a cooldown of 80 drops to 60, 40, 20 and 0 over the next
        // four passes, so clearing is checked again 100 ticks after the spawn.
        if (run.cooldown > 0) { run.cooldown -= 20; return false; }
        String marker = "realmforge_rift_" + id;
        // The UUID in the marker keeps each player's mobs apart from other runs. Only marked mobs
        // within 32 blocks of the player, not of the altar, count, so one that strays farther
        // counts as cleared.
        boolean enemiesRemain = !player.method_37908().method_8390(class_1642.class, player.method_5829().method_1014(32.0), e -> e.method_5752().contains(marker)).isEmpty();
        if (enemiesRemain) return false;
        // Clearing wave WAVES completes the run, and returning true removes it from the map.
        if (run.wave >= WAVES) { reward(player); return true; }
        run.wave++;
        spawnWave(player, run.wave, marker);
        player.method_7353(class_2561.method_43470("§dRift wave " + run.wave + "/" + WAVES + " has arrived."), true);
        run.cooldown = WAVE_DELAY;
        return false;
    }

    private static void spawnWave(class_3222 player, int wave, String marker) {
        class_3218 world = player.method_51469();
        int level = Math.max(1, score(player.method_5682().method_3845(), LEVEL_OBJECTIVE, player.method_5820()));
        // Wave n spawns 2 + n mobs (3, 4 and 5 for waves 1 to 3), spaced evenly on a ring of
        // radius 8 around the player at the player's height.
        for (int i=0;i<2+wave;i++) {
            class_1642 mob = class_1299.field_6051.method_5883(world, class_3730.field_16467);
            // Creation can return null; that slot is skipped, so the wave comes out smaller.
            if (mob == null) continue;
            double angle = Math.PI * 2 * i / (2+wave);
            mob.method_5808(player.method_23317() + Math.cos(angle) * 8.0, player.method_23318(), player.method_23321() + Math.sin(angle) * 8.0, 0.0f, 0.0f);
            mob.method_5780(marker); mob.method_5665(class_2561.method_43470(wave == WAVES ? "§4Riftbound Executioner" : "§5Riftbound Marauder")); mob.method_5880(true);
            // Health grows with the wave and with level capped at 100: wave 1 at level 1 gives
            // 28.35, and wave 3 at level 100 or above gives 83.
            double health = 18 + wave * 10 + Math.min(level, 100) * 0.35;
            // Current health is set after the base maximum so the mob starts full at the raised
            // maximum; the second attribute gets 3 + wave × 1.5, which is 4.5, 6 and 7.5.
            mob.method_5996(class_5134.field_23716).method_6192(health); mob.method_5996(class_5134.field_23721).method_6192(3 + wave * 1.5); mob.method_6033((float)health);
            world.method_8649(mob);
        }
    }

    /**
     * The 80 XP goes through addXp so that level-ups apply, and renown rises by one.
     */
    private static void reward(class_3222 player) { addXp(player, 80); addScore(player.method_5682().method_3845(), RENOWN_OBJECTIVE, player.method_5820(), 1); player.method_7270(new class_1799(class_1802.field_27063, 3)); player.method_7353(class_2561.method_43470("§6Expedition complete! §b+80 Ascension XP §7and §d3 Rift Shards."), false); }

    private static void addXp(class_3222 player, int amount) {
        var board = player.method_5682().method_3845(); String name = player.method_5820();
        int xp = score(board, XP_OBJECTIVE, name) + amount; int level = Math.max(1, score(board, LEVEL_OBJECTIVE, name));
        // Each level costs requiredXp(level) and surplus carries over. With level 1, 0 XP and +80,
        // it pays 65 to reach level 2 with 15 left, then stops because level 2 needs 80. At
        // LEVEL_CAP, XP keeps accumulating.
        while (level < LEVEL_CAP && xp >= requiredXp(level)) { xp -= requiredXp(level); level++; }
        setScore(board, XP_OBJECTIVE, name, xp); setScore(board, LEVEL_OBJECTIVE, name, level);
    }

    private static void actionBar(class_3222 player) {
        // Level is clamped to at least 1, so a score of 0 shows as level 1, matching addXp and
        // showProfile.
        var board = player.method_5682().method_3845(); String name = player.method_5820(); int level = Math.max(1, score(board, LEVEL_OBJECTIVE, name)), xp = score(board, XP_OBJECTIVE, name);
        player.method_7353(class_2561.method_43470("§6✦ §fLevel " + level + " §7| §b" + xp + "/" + requiredXp(level) + " XP §7| §dRenown " + score(board, RENOWN_OBJECTIVE, name)), true);
    }

    /**
     * Cost of the next level: 65 at level 1, rising by 15 for each level.
     */
    private static int requiredXp(int level) { return 50 + level * 15; }
    /**
     * Creates the objective on first use, with its id as display name, so score reads and writes
     * work even before initializeScoreboards runs.
     */
    private static class_266 objective(class_269 board, String id) { return board.method_1170(id) == null ? board.method_1168(id, class_274.field_1468, class_2561.method_43470(id), class_274.class_275.field_1472, false, null) : board.method_1170(id); }
    private static int score(class_269 board, String objective, String name) { return board.method_1180(class_9015.method_55422(name), objective(board, objective)).method_55409(); }
    private static void setScore(class_269 board, String objective, String name, int value) { board.method_1180(class_9015.method_55422(name), objective(board, objective)).method_55410(value); }
    private static void addScore(class_269 board, String objective, String name, int delta) { setScore(board, objective, name, score(board, objective, name) + delta); }
    /**
     * Capitalizes the first character; input must be non-empty, because charAt(0) throws
     * otherwise.
     */
    private static String title(String input) { return Character.toUpperCase(input.charAt(0)) + input.substring(1); }
    /**
     * Per-run state: altar stays fixed, wave counts the waves spawned so far, and cooldown holds
     * the ticks left before clearing is checked.
     */
    private static final class Expedition { private final class_2338 altar; private int wave, cooldown; Expedition(class_2338 altar, int wave, int cooldown){this.altar=altar;this.wave=wave;this.cooldown=cooldown;} }
}
