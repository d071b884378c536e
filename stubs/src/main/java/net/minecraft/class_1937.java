// Stand-in for Minecraft's World: block states by position, its entities, a tick counter and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	public final boolean field_9236;
	public long time;
	public final List<class_1297> entities = new ArrayList<>();
	/** Each sound played, as "id at x y z". */
	public final List<String> sounds = new ArrayList<>();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_1937(boolean isClient) {
		field_9236 = isClient;
	}

	public long method_8510() {
		return time;
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
			class_3419 category, float volume, float pitch) {
		sounds.add(sound.id() + " at " + x + " " + y + " " + z);
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(e -> box.contains(e.method_23317(), e.method_23318(), e.method_23321()) && predicate.test(e))
				.toList();
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public void method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
	}
}
