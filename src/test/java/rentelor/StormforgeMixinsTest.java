/*
 * Checks what the Stormforge buff does elsewhere in the game: tools kept unworn, broken ore
 * dropping its smelted item, connected logs felled by an axe, creepers defused near a carrier and
 * hits that stun. Each test builds a server world and a player buffed by a real activation through
 * Game, adds the blocks or mobs it needs, then breaks, ticks, explodes or hits and inspects the
 * world. Whether a tool counts as a pickaxe or an axe, and a block as a log, comes only from the
 * tag memberships set up before the tests.
 */
package rentelor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3489;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rentelor.item.AmethystCopperStormforgeItem;
import standin.Loader;

class StormforgeMixinsTest {
	/**
	 * Both tools are plain 250-durability items; only the item tag that launch puts each in tells
	 * them apart.
	 */
	private static final class_1792 PICKAXE = new class_1792(new class_1792.class_1793().method_7895(250));
	private static final class_1792 AXE = new class_1792(new class_1792.class_1793().method_7895(250));
	private static final class_1792 STONE = new class_1792(new class_1792.class_1793());
	/**
	 * A log drops the STONE item, so each felled log shows up as one item entity.
	 */
	private static final class_2248 LOG = new class_2248(STONE);
	private static final class_2248 IRON_ORE = new class_2248(class_1802.field_33400);

	@BeforeAll
	static void launch() throws Exception {
		Loader.launch();
		// Tag member sets are static and shared, so these additions happen once, before any test
		// breaks a block.
		class_3489.field_42614.members.add(PICKAXE);
		class_3489.field_42612.members.add(AXE);
		class_3481.field_15475.members.add(LOG);
	}

	/** Breaks the block at pos as the game does: it is air by the time afterBreak runs. */
	private static void breakBlock(class_1937 world, class_1657 player, class_2338 pos, class_1792 tool) {
		class_2680 state = world.method_8320(pos);
		// Air goes in first, as in the game, so anything that reads the world during afterBreak
		// sees the block gone; the broken state is passed separately, and the tool is a fresh
		// stack, not the one in hand.
		world.method_8501(pos, class_2246.field_10124.method_9564());
		state.block().afterBreak(world, player, pos, state, null, new class_1799(tool, 1));
	}

	private static class_1799 damagedPickaxe(class_1657 player) {
		class_1799 pickaxe = new class_1799(PICKAXE, 1);
		pickaxe.method_7974(10);
		// Slot 5 is not the selected slot 0, so the repair checked below must reach past the hand
		// into the inventory.
		player.method_31548().set(5, pickaxe);
		return pickaxe;
	}

	@Test
	void theBuffKeepsToolsWholeButNotTheStormforge() {
		class_1657 player = Game.buffedPlayer(new class_3218(), 0);
		class_1799 pickaxe = damagedPickaxe(player);
		// One buffed tick brings the pickaxe back to 0 damage while the Stormforge keeps its 1
		// point of wear.
		Game.tick(player, 1);
		assertEquals(0, pickaxe.method_7919());
		assertEquals(1, player.method_5998(Game.HAND).method_7919());
		assertEquals(40, player.method_6063());
	}

	@Test
	void withoutTheBuffToolsWearAndLeftoverBonusHealthGoes() {
		class_1657 player = Game.player(new class_3218(), 0);
		class_1799 pickaxe = damagedPickaxe(player);
		// Bonus health is added without any activation, so the next tick must strip it, back to
		// 20, while the pickaxe keeps its 10 damage.
		AmethystCopperStormforgeItem.applyBonusHealth(player);
		Game.tick(player, 1);
		assertEquals(10, pickaxe.method_7919());
		assertEquals(20, player.method_6063());
	}

	/** Breaks an iron ore block with the tool, and gives the stack it dropped. */
	private static class_1799 mine(class_1937 world, class_1657 player, class_1792 tool) {
		class_2338 pos = new class_2338(0, 60, 0);
		world.method_8501(pos, IRON_ORE.method_9564());
		breakBlock(world, player, pos, tool);
		// Entity constructors append to world.entities, so the newest entity is the broken block's
		// drop.
		return ((class_1542) world.entities.get(world.entities.size() - 1)).method_6983();
	}

	@Test
	void aBuffedPickaxeSmeltsTheBrokenBlocksDropsOnly() {
		class_3218 world = new class_3218();
		class_1657 player = Game.buffedPlayer(world, 0);
		// An ore drop already lying one block away must keep its item and count 1: only the broken
		// block's own drops are smelted.
		class_1542 lying = new class_1542(world, 1.5, 60.5, 0.5, new class_1799(class_1802.field_33400, 1));
		class_1799 drop = mine(world, player, PICKAXE);
		assertEquals(class_1802.field_8620, drop.method_7909());
		// The smelted count is only checked to fall between 1 and 6.
		assertTrue(drop.method_7947() >= 1 && drop.method_7947() <= 6);
		assertEquals(class_1802.field_33400, lying.method_6983().method_7909());
		assertEquals(1, lying.method_6983().method_7947());
	}

	@Test
	void noSmeltingWithoutTheBuffWithAnotherToolOrOnAClientWorld() {
		class_3218 world = new class_3218();
		assertEquals(class_1802.field_33400, mine(world, Game.player(world, 0), PICKAXE).method_7909());
		class_1657 player = Game.buffedPlayer(world, 0);
		assertEquals(class_1802.field_33400, mine(world, player, AXE).method_7909());
		// Only the world differs here: breaking in a client world leaves the drop unsmelted though
		// the player is buffed.
		assertEquals(class_1802.field_33400, mine(new class_1937(true), player, PICKAXE).method_7909());
	}

	@Test
	void aBuffedAxeFellsTheConnectedLogsOnly() {
		class_3218 world = new class_3218();
		class_1657 player = Game.buffedPlayer(world, 0);
		// trunk is directly above start, branch touches trunk only diagonally (x, y and z each
		// differ by 1), and apart is two above stone with air between, so it connects to nothing.
		class_2338 start = new class_2338(10, 64, 0), trunk = new class_2338(10, 65, 0), branch = new class_2338(11, 66, 1);
		class_2338 apart = new class_2338(10, 68, 0), stone = new class_2338(10, 66, 0);
		for (class_2338 pos : new class_2338[] {start, trunk, branch, apart}) world.method_8501(pos, LOG.method_9564());
		// A dropless block outside the log tag, which felling must leave.
		world.method_8501(stone, new class_2248(null).method_9564());
		int entities = world.entities.size();

		breakBlock(world, player, start, AXE);
		assertEquals(class_2246.field_10124, world.method_8320(trunk).block());
		assertEquals(class_2246.field_10124, world.method_8320(branch).block());
		assertEquals(LOG, world.method_8320(apart).block());
		assertNotEquals(class_2246.field_10124, world.method_8320(stone).block());
		// Three new entities, one drop each for start, trunk and branch; the stone adds none.
		assertEquals(entities + 3, world.entities.size());
	}

	@Test
	void fellingNeedsAnAxeAndStopsAt64Logs() {
		class_3218 world = new class_3218();
		class_1657 player = Game.buffedPlayer(world, 0);
		IntStream.rangeClosed(0, 70).forEach(y -> world.method_8501(new class_2338(20, y, 0), LOG.method_9564()));
		breakBlock(world, player, new class_2338(20, 0, 0), PICKAXE);
		// The pickaxe breaks only its own block of the 71, leaving 70.
		assertEquals(70, logsIn(world));
		breakBlock(world, player, new class_2338(20, 1, 0), AXE);
		// The axe breaks y = 1 and fells 64 more, so 70 - 1 - 64 = 5 remain.
		assertEquals(70 - 1 - 64, logsIn(world));
	}

	private static long logsIn(class_1937 world) {
		return IntStream.rangeClosed(0, 70).filter(y -> world.method_8320(new class_2338(20, y, 0)).block() == LOG).count();
	}

	/** Explodes a creeper at x = 0 beside a bystander; true when the bystander was hurt. */
	private static boolean explodes(class_1937 world) {
		class_1548 creeper = new class_1548(world, 0, 64, 0);
		class_1309 bystander = new class_1309(world, 1, 64, 0);
		creeper.explode();
		// Either way the creeper must end up removed from the world.
		assertFalse(world.entities.contains(creeper));
		// The creeper's box is its point widened by 3, so the bystander at x = 1 is in reach and
		// players at x = 5 or beyond are not; an explosion deals 10 of 20 health.
		return bystander.method_6032() < 20;
	}

	@Test
	void aBuffedPlayerCarryingAStormforgeWithin16BlocksDefusesCreepers() {
		class_3218 world = new class_3218();
		class_1657 player = Game.buffedPlayer(world, 15);
		// Moving the Stormforge to slot 30 and emptying slot 0 shows it need only be carried; x =
		// 15 is within 16 blocks.
		player.method_31548().set(30, player.method_5998(Game.HAND));
		player.method_31548().set(0, new class_1799(null, 0));
		assertFalse(explodes(world));
	}

	@Test
	void creepersExplodeWithoutTheBuffWithoutAStormforgeOrBeyond16Blocks() {
		class_3218 unbuffed = new class_3218(), farAway = new class_3218(), noStormforge = new class_3218();
		// Separate worlds keep each player from counting for another's creeper: no buff at 5, buff
		// at 17, and buff at 5 with slot 0 emptied.
		Game.player(unbuffed, 5);
		Game.buffedPlayer(farAway, 17);
		Game.buffedPlayer(noStormforge, 5).method_31548().set(0, new class_1799(null, 0));
		assertTrue(explodes(unbuffed));
		assertTrue(explodes(farAway));
		assertTrue(explodes(noStormforge));
	}

	@Test
	void aBuffedPlayersHitStunsTheTarget() {
		class_3218 world = new class_3218();
		class_1657 player = Game.buffedPlayer(world, 0);
		class_1309 target = Game.player(world, 1);
		target.damage(world, new class_1282(player), 1);
		// A 1-damage hit adds four 100-tick effects sourced to the attacker, the first three at
		// amplifier 4, blindness at 0; the target is a player with a Stormforge but no buff.
		assertEquals(Map.of(new class_1293(class_1294.field_5909, 100, 4), player,
				new class_1293(class_1294.field_5911, 100, 4), player,
				new class_1293(class_1294.field_5901, 100, 4), player,
				new class_1293(class_1294.field_5919, 100, 0), player), target.effects);
	}

	@Test
	void hitsFromUnbuffedPlayersOrMobsStunNobody() {
		class_3218 world = new class_3218();
		class_1309 target = new class_1309(world, 1, 64, 0);
		target.damage(world, new class_1282(Game.player(world, 0)), 1);
		target.damage(world, new class_1282(new class_1548(world, 2, 64, 0)), 1);
		assertEquals(Map.of(), target.effects);
		// Neither hit stuns, yet both still deal 1 damage, taking 20 to 18.
		assertEquals(18, target.method_6032());
	}
}
