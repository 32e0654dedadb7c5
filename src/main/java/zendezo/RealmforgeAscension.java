/*
 * Mod entry point that ties registered content to server hooks. The codex item and the altar block
 * are registered by static field initializers when the class loads, so both exist before
 * onInitialize adds them to creative tabs. onInitialize also builds the /realmforge command tree,
 * whose leaves hand off to RpgProgression. It creates the scoreboard objectives once the server
 * has started, and forwards every end-of-tick event to RpgProgression.tick, which throttles
 * itself.
 */
package zendezo;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side entrypoint for the Realmforge Ascension mod.
 *
 * <p>Registers the Ascension Codex item and the Rift Altar block, the
 * {@code /realmforge} profile and class commands, and the hooks that drive
 * scoreboard progression and Rift Expeditions.</p>
 */
public class RealmforgeAscension implements ModInitializer {
	/**
	 * Namespace for every registered id and for the logger name; changing it changes the ids of
	 * the item and the block.
	 */
	public static final String MOD_ID = "realmforge-ascension-uxys4lrs";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Scoreboard objective names, statically imported by RpgProgression; scores are stored under
	 * these names, so renaming one leaves earlier scores under the old objective.
	 */
	public static final String LEVEL_OBJECTIVE = "rf_level";
	public static final String XP_OBJECTIVE = "rf_xp";
	public static final String RENOWN_OBJECTIVE = "rf_renown";

	/**
	 * Static initializers run at class load, before onInitialize. basicItem and registerItem must
	 * receive the same path so that the key stored in the item settings matches the key the item
	 * is registered under.
	 */
	public static final class_1792 ASCENSION_CODEX = registerItem(
		"ascension_codex",
		basicItem("ascension_codex")
	);

	public static final class_2248 RIFT_ALTAR = registerBlock(
		"rift_altar",
		riftAltar("rift_altar")
	);

	@Override
	public void onInitialize() {
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(ASCENSION_CODEX);
		});

		// The block can be added as a tab entry because registerBlock also registered an item
		// under the same id.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(RIFT_ALTAR);
		});

		// Each leaf returns 1 as the command's success count. The class ids are fixed literals, so
		// RpgProgression.chooseClass and its title helper always receive one of six non-empty
		// names.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
			class_2170.method_9247("realmforge")
				.then(class_2170.method_9247("profile")
					.executes(context -> {
						RpgProgression.showProfile(context.getSource().method_9207());
						return 1;
					}))
				.then(class_2170.method_9247("class")
					.then(class_2170.method_9247("warrior").executes(context -> chooseClass(context.getSource().method_9207(), "warrior")))
					.then(class_2170.method_9247("mage").executes(context -> chooseClass(context.getSource().method_9207(), "mage")))
					.then(class_2170.method_9247("rogue").executes(context -> chooseClass(context.getSource().method_9207(), "rogue")))
					.then(class_2170.method_9247("summoner").executes(context -> chooseClass(context.getSource().method_9207(), "summoner")))
					.then(class_2170.method_9247("ranger").executes(context -> chooseClass(context.getSource().method_9207(), "ranger")))
					.then(class_2170.method_9247("paladin").executes(context -> chooseClass(context.getSource().method_9207(), "paladin")))
				)
		));

		ServerLifecycleEvents.SERVER_STARTED.register(RpgProgression::initializeScoreboards);
		// Runs on every tick; RpgProgression.tick itself skips all but every twentieth tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> RpgProgression.tick(server));

		LOGGER.info("Realmforge Ascension core initialized: six classes, persistent progression, and Rift Expeditions online.");
	}

	/**
	 * Adapts the void progression call to the int result that a command must return.
	 */
	private static int chooseClass(class_3222 player, String classId) {
		RpgProgression.chooseClass(player, classId);
		return 1;
	}

	private static class_1792 registerItem(String path, class_1792 item) {
		class_2960 id = class_2960.method_60655(MOD_ID, path);
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}

	private static class_1792 basicItem(String path) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, path));
		// The settings carry the same registry key used in registerItem and limit stacks to one.
		return new class_1792(new class_1792.class_1793().method_63686(key).method_7889(1));
	}

	private static class_2248 riftAltar(String path) {
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, path));
		// Copies the settings of an existing block, then sets hardness 4.0 and blast resistance
		// 1200 and marks the block as needing the correct tool.
		return new RiftAltarBlock(
			class_4970.class_2251.method_9630(class_2246.field_22423)
				.method_63500(key)
				.method_9629(4.0f, 1200.0f)
				.method_29292()
		);
	}

	private static class_2248 registerBlock(String path, class_2248 block) {
		class_2960 id = class_2960.method_60655(MOD_ID, path);
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
		class_2248 registered = class_2378.method_39197(class_7923.field_41175, key, block);

		// Registers a block item under the same id, so the altar can be held, placed and listed in
		// a creative tab.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
		class_2378.method_39197(
			class_7923.field_41178,
			itemKey,
			new class_1747(registered, new class_1792.class_1793().method_63686(itemKey))
		);

		return registered;
	}
}
