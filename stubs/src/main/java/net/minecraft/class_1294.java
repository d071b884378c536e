// Stand-in for Minecraft's StatusEffects: slowness, weakness, mining fatigue and blindness.
package net.minecraft;

public class class_1294 {
	public static final class_1291 field_5909 = new class_1291(), field_5911 = new class_1291(),
			field_5901 = new class_1291(), field_5919 = new class_1291();
}
