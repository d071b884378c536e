// Stand-in for Minecraft's Items: the ore drops and their smelted results.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_33400 = item(), field_8620 = item(), field_33402 = item(),
			field_8695 = item(), field_33401 = item(), field_27022 = item(), field_20412 = item(),
			field_20391 = item(), field_29025 = item(), field_28866 = item(), field_22019 = item(),
			field_22021 = item(), field_8858 = item(), field_8280 = item();

	private static class_1792 item() {
		return new class_1792(new class_1792.class_1793());
	}
}
