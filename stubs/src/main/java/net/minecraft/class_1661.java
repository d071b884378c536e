// Stand-in for Minecraft's PlayerInventory: 36 slots, the selected one in the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	private final class_1799[] stacks = new class_1799[36];
	public int selectedSlot;

	public class_1661() {
		Arrays.setAll(stacks, slot -> new class_1799(null, 0));
	}

	public int method_5439() {
		return stacks.length;
	}

	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	public void set(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}
}
