/*
 * Checks the Stormforge item through Game's helpers: what loading registers, the
 * charge-and-activate sequence driven by ticking the player, the cooldown, the last use, the
 * tooltip and the timed health buff. Activation lands on the 41st tick of holding use, and
 * Game.tick raises world time after each player tick, so in a fresh world that tick runs at time
 * 40 and buff windows count from there. Loading runs once before all tests, so every test shares
 * what it registered.
 */
package rentelor;

import static org.junit.jupiter.api.Assertions.*;
import static rentelor.Game.HAND;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rentelor.item.AmethystCopperStormforgeItem;
import standin.Loader;

class StormforgeItemTest {
	/**
	 * Namespace of the ids checked below: the item at MOD_ID:rentelor and the activation sound.
	 */
	private static final String MOD_ID = "amethyst-copper-stormforge-6vheov2s";

	@BeforeAll
	static void launch() throws Exception {
		Loader.launch();
	}

	@Test
	void loadingRegistersTheSoundAndTheItemInTheToolsGroup() {
		class_1792 item = class_7923.field_41178.get(class_2960.method_60655(MOD_ID, "rentelor"));
		assertInstanceOf(AmethystCopperStormforgeItem.class, item);
		assertEquals(25, item.maxDamage());
		assertEquals(1, item.maxCount());
		// The tools group's listeners must add exactly this one item, once.
		assertEquals(List.of(item), ItemGroupEvents.entries(class_7706.field_41060));
		assertNotNull(class_7923.field_41172.get(class_2960.method_60655(MOD_ID, "amethyst_activate")));
	}

	@Test
	void chargingShowsProgressEveryTenTicksAndActivatesOnceAtTick40() {
		class_3218 world = new class_3218();
		class_1657 player = Game.player(world, 0);
		class_1799 stack = player.method_5998(HAND);
		// Starting use must report consume; Game.player put the Stormforge in slot 0, the selected
		// slot, so method_5998 returns that very stack.
		assertEquals(class_1269.field_21466, stack.method_7909().method_7836(world, player, HAND));

		// After 40 ticks four progress lines have been sent, one every 10 ticks from 0%, but
		// nothing is applied yet: no wear and the base maximum of 20.
		Game.tick(player, 40);
		assertEquals(List.of("⚡ Charging... 0%", "⚡ Charging... 25%", "⚡ Charging... 50%", "⚡ Charging... 75%"),
				Game.messages(player));
		assertEquals(0, stack.method_7919());
		assertEquals(20, player.method_6063());

		// The 41st tick activates: the sound plays at the player's position, one use wears off,
		// the cooldown starts and both maximum and current health reach 40.
		Game.tick(player, 1);
		assertEquals(List.of(MOD_ID + ":amethyst_activate at 0.0 64.0 0.0"), world.sounds);
		assertEquals(1, stack.method_7919());
		assertTrue(AmethystCopperStormforgeItem.isBuffActive(player));
		assertTrue(player.method_7357().method_7904(stack));
		assertEquals(40, player.method_6063());
		assertEquals(40, player.method_6032());
		assertTrue(Game.messages(player).get(4).startsWith("⚡ Stormforge Activated!"));

		// A further 100 ticks add no wear and no message, so activation fires once per use.
		Game.tick(player, 100);
		assertEquals(1, stack.method_7919());
		assertEquals(5, player.messages.size());
	}

	@Test
	void nothingHappensOnAClientWorld() {
		// A world made with true is a client world; activation there must leave messages, wear,
		// sounds and health untouched.
		class_1657 player = Game.player(new class_1937(true), 0);
		Game.activate(player);
		assertEquals(List.of(), player.messages);
		assertEquals(0, player.method_5998(HAND).method_7919());
		assertEquals(List.of(), player.method_37908().sounds);
		assertEquals(20, player.method_6063());
	}

	@Test
	void useFailsWhileCoolingDownAndWorksAfter600Ticks() {
		class_1657 player = Game.buffedPlayer(new class_3218(), 0);
		class_1799 stack = player.method_5998(HAND);

		assertEquals(class_1269.field_5814, stack.method_7909().method_7836(player.method_37908(), player, HAND));
		assertFalse(player.isUsing());
		// The cooldown counter advances once per Game.tick after the item's tick; starting on the
		// activating tick, while it reads 40, 598 more ticks bring it to 639, still cooling, and 2
		// more to 641, where it has ended.
		Game.tick(player, 598);
		assertTrue(player.method_7357().method_7904(stack));
		Game.tick(player, 2);
		assertEquals(class_1269.field_21466, stack.method_7909().method_7836(player.method_37908(), player, HAND));
		assertTrue(player.isUsing());
	}

	@Test
	void theLastUseShattersTheCrystalWithoutABuff() {
		class_1657 player = Game.player(new class_3218(), 0);
		class_1799 stack = player.method_5998(HAND);
		// Damage 24 of 25 leaves exactly one use.
		stack.method_7974(24);
		Game.activate(player);

		// The last use empties the stack instead of buffing; its message is the fifth, after the
		// four progress lines, and no cooldown or bonus health follows.
		assertTrue(stack.method_7960());
		assertEquals("💎 The Stormforge crystal has shattered!", Game.messages(player).get(4));
		assertFalse(AmethystCopperStormforgeItem.isBuffActive(player));
		assertFalse(player.method_7357().method_7904(stack));
		assertEquals(20, player.method_6063());
	}

	@Test
	void tooltipListsTheEffectsAndTheUsesLeftAndTheItemGlints() {
		class_1799 stack = new class_1799(AmethystCopperStormforge.AMETHYST_COPPER_STORMFORGE_ITEM, 1);
		stack.method_7974(3);
		List<class_2561> lines = new ArrayList<>();
		// Context, display component and type are null, so the tooltip must come from the stack
		// alone; with 3 damage the last line shows 25 - 3 = 22.
		stack.method_7909().method_67187(stack, null, null, lines::add, null);

		assertEquals(11, lines.size());
		assertEquals("Hold right-click for 2s to activate", lines.get(0).string());
		assertEquals("Uses remaining: 22/25", lines.get(10).string());
		assertTrue(stack.method_7909().method_7886(stack));
	}

	@Test
	void theBuffEndsAfter4800TicksAndTheBonusHealthGoes() {
		class_1657 player = Game.buffedPlayer(new class_3218(), 0);
		player.method_6033(35);
		// Activation ran at time 40, so the next tick runs at 4839, one short of 4800 ticks of
		// buff.
		player.method_37908().time = 40 + 4799;
		Game.tick(player, 1);
		assertEquals(40, player.method_6063());

		// This tick runs at 4840, when the buff has ended: the bonus goes and health of 35 falls
		// to the new maximum of 20.
		Game.tick(player, 1);
		assertFalse(AmethystCopperStormforgeItem.isBuffActive(player));
		assertEquals(20, player.method_6063());
		assertEquals(20, player.method_6032());
	}

	@Test
	void activatingAgainRestartsTheBuffWithoutASecondBonus() {
		class_1657 player = Game.buffedPlayer(new class_3218(), 0);
		// 959 ticks take world time from 41 to 1000, past the cooldown, so the second activation's
		// 41st tick runs at 1040.
		Game.tick(player, 959);
		player.method_6033(25);
		Game.activate(player);
		// The second use wears a second point but adds no further 20 maximum, and the current 25
		// is kept.
		assertEquals(2, player.method_5998(HAND).method_7919());
		assertEquals(40, player.method_6063());
		assertEquals(25, player.method_6032());

		// The 4800-tick window restarts from 1040: on at 5839, off at 5840.
		player.method_37908().time = 1040 + 4799;
		assertTrue(AmethystCopperStormforgeItem.isBuffActive(player));
		player.method_37908().time = 1040 + 4800;
		assertFalse(AmethystCopperStormforgeItem.isBuffActive(player));
	}
}
