// Stand-in for Minecraft's Entity: a position in a world, which it joins when made.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	private final UUID uuid = UUID.randomUUID();
	protected final class_1937 world;
	private final double x, y, z;

	protected class_1297(class_1937 world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		// Unlike Minecraft, where an entity joins a world only when spawned, making one here adds
		// it.
		world.entities.add(this);
	}

	public UUID method_5667() {
		return uuid;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_238 method_5829() {
		return new class_238(x, y, z, x, y, z);
	}

	public void method_31472() {
		world.entities.remove(this);
	}
}
