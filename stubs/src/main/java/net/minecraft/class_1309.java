// Stand-in for Minecraft's LivingEntity: health, a max-health attribute, status effects and item use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	private final class_1324 maxHealth = new class_1324(20);
	private float health = 20;
	/** Each effect added, with its source. */
	public final Map<class_1293, class_1297> effects = new LinkedHashMap<>();
	private class_1799 activeStack;
	private int useTicksLeft;

	public class_1309(class_1937 world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public void method_6019(class_1268 hand) {
		activeStack = method_5998(hand);
		useTicksLeft = activeStack.method_7909().method_7881(activeStack, this);
	}

	public boolean isUsing() {
		return activeStack != null;
	}

	public void stopUsing() {
		activeStack = null;
	}

	/**
	 * Always empty here, unlike Minecraft's, which returns what the hand holds.
	 */
	public class_1799 method_5998(class_1268 hand) {
		return new class_1799(null, 0);
	}

	public class_1324 method_5996(class_1320 attribute) {
		return attribute == class_5134.field_23716 ? maxHealth : null;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0, Math.min(health, method_6063()));
	}

	public float method_6063() {
		return (float) maxHealth.value();
	}

	public void method_37222(class_1293 effect, class_1297 source) {
		effects.put(effect, source);
	}

	/**
	 * Takes the full amount off, with none of Minecraft's armour or invulnerability handling.
	 */
	public boolean damage(class_3218 world, class_1282 source, float amount) {
		method_6033(health - amount);
		return true;
	}

	public void tick() {
		if (activeStack == null) return;
		activeStack.method_7909().method_7852(world, this, activeStack, useTicksLeft);
		if (--useTicksLeft <= 0) {
			activeStack.method_7909().method_7861(activeStack, world, this);
			activeStack = null;
		}
	}
}
