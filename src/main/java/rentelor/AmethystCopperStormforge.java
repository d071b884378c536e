/*
 * Sets up the mod on startup: a sound event is registered when this class loads, and onInitialize
 * registers the single item with its settings and adds it to an item group. MOD_ID and LOGGER are
 * shared with the item and client classes, and the item keeps a reference to the sound.
 */
package rentelor;

import rentelor.item.AmethystCopperStormforgeItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmethystCopperStormforge implements ModInitializer {
	public static final String MOD_ID = "amethyst-copper-stormforge-6vheov2s";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Built in the static initializer, so the sound is registered as soon as the class loads,
	 * before onInitialize runs; the same id serves as both the registry name and the sound id.
	 */
	public static final class_3414 AMETHYST_ACTIVATE_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			class_2960.method_60655(MOD_ID, "amethyst_activate"),
			class_3414.method_47908(class_2960.method_60655(MOD_ID, "amethyst_activate"))
	);

	public static final class_2960 ITEM_ID = class_2960.method_60655(MOD_ID, "rentelor");
	public static final class_5321<class_1792> ITEM_KEY = class_5321.method_29179(class_7924.field_41197, ITEM_ID);
	public static class_1792 AMETHYST_COPPER_STORMFORGE_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Amethyst Copper Stormforge Mod!");

		// Max damage 25 is the activation budget the item counts with its damage value, and max
		// count 1 keeps each stack a single item; the settings carry the same key that
		// registerItem registers under.
		AMETHYST_COPPER_STORMFORGE_ITEM = registerItem(
				ITEM_KEY,
				AmethystCopperStormforgeItem::new,
				new class_1792.class_1793()
						.method_63686(ITEM_KEY)
						.method_7895(25)
						.method_7889(1)
		);

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
				.register(entries -> entries.method_45421(AMETHYST_COPPER_STORMFORGE_ITEM));
	}

	/**
	 * Builds the item from the settings through the factory, then registers it under the key and
	 * returns it with its own type, so callers keep the subclass without a cast.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		T item = factory.apply(settings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
