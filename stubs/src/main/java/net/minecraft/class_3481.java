// Stand-in for Minecraft's BlockTags: logs.
package net.minecraft;

public class class_3481 {
	public static final class_6862<class_2248> field_15475 = new class_6862<>();
}
