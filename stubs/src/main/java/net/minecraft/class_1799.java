// Stand-in for Minecraft's ItemStack: an item, a count and a damage.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	private int count;
	private int damage;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return count;
	}

	public boolean method_7960() {
		return count <= 0;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int method_7919() {
		return damage;
	}

	/**
	 * No clamp to 0 through max damage, unlike Minecraft's setDamage.
	 */
	public void method_7974(int damage) {
		this.damage = damage;
	}

	public int method_7936() {
		return item.maxDamage();
	}

	public boolean method_7963() {
		return method_7936() > 0;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return tag.members.contains(item);
	}
}
