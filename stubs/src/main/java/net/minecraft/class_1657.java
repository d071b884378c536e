// Stand-in for Minecraft's PlayerEntity: an inventory, item cooldowns and the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();
	private final class_1796 cooldowns = new class_1796();
	public final List<class_2561> messages = new ArrayList<>();

	public class_1657(class_1937 world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	/**
	 * Ignores overlay, which in Minecraft sends the message to the action bar.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}

	@Override
	public class_1799 method_5998(class_1268 hand) {
		return inventory.method_5438(inventory.selectedSlot);
	}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
	}
}
