package rentelor;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * The game's part in the tests: a player with a Stormforge in hand, its ticks and its use.
 */
final class Game {
	static final class_1268 HAND = class_1268.field_5808;

	/** A player at (x, 64, 0) holding a fresh Stormforge. */
	static class_1657 player(class_1937 world, double x) {
		class_1657 player = new class_1657(world, x, 64, 0);
		player.method_31548().set(0, new class_1799(AmethystCopperStormforge.AMETHYST_COPPER_STORMFORGE_ITEM, 1));
		return player;
	}

	static class_1657 buffedPlayer(class_1937 world, double x) {
		class_1657 player = player(world, x);
		activate(player);
		return player;
	}

	/** Ticks the player, then advances its world's time. */
	static void tick(class_1657 player, int ticks) {
		for (int i = 0; i < ticks; i++) {
			player.tick();
			player.method_37908().time++;
		}
	}

	/** Holds use on the item in hand for the 41 ticks (0 to 40) that activate a Stormforge, then lets go. */
	static void activate(class_1657 player) {
		player.method_5998(HAND).method_7909().method_7836(player.method_37908(), player, HAND);
		tick(player, 41);
		player.stopUsing();
	}

	static List<String> messages(class_1657 player) {
		return player.messages.stream().map(class_2561::string).toList();
	}
}
