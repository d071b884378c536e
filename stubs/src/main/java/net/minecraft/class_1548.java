// Stand-in for Minecraft's CreeperEntity.
package net.minecraft;

public class class_1548 extends class_1309 {
	public class_1548(class_1937 world, double x, double y, double z) {
		super(world, x, y, z);
	}

	/** Damages the living entities within 3 blocks, then removes the creeper. */
	public void explode() {
		for (class_1309 target : world.method_8390(class_1309.class, method_5829().method_1014(3), e -> e != this)) {
			target.damage((class_3218) world, new class_1282(this), 10);
		}
		method_31472();
	}
}
