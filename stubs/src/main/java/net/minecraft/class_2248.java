// Stand-in for Minecraft's Block: made with the item it drops.
package net.minecraft;

public class class_2248 {
	private final class_1792 drop;
	private final class_2680 defaultState = new class_2680(this);

	public class_2248(class_1792 drop) {
		this.drop = drop;
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
		if (state.block().drop != null) {
			new class_1542(world, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, new class_1799(state.block().drop, 1));
		}
	}

	/** Called once a player has broken the block: drops its stacks. */
	public void afterBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
			class_2586 blockEntity, class_1799 tool) {
		method_9497(state, world, pos);
	}
}
