// Stand-in for Minecraft's ItemCooldownManager: counts its player's ticks; an item cools down until the tick set for it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final Map<class_1792, Integer> endTicks = new HashMap<>();
	private int tick;

	public boolean method_7904(class_1799 stack) {
		return endTicks.getOrDefault(stack.method_7909(), 0) > tick;
	}

	public void method_62835(class_1799 stack, int ticks) {
		endTicks.put(stack.method_7909(), tick + ticks);
	}

	void tick() {
		tick++;
	}
}
