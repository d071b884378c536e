// Stand-in for Minecraft's ItemTags: pickaxes and axes.
package net.minecraft;

public class class_3489 {
	public static final class_6862<class_1792> field_42614 = new class_6862<>(), field_42612 = new class_6862<>();
}
