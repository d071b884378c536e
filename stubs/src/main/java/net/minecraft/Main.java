// Stand-in for the game's start: loads the mod, then a player in a server world charges a Stormforge until it activates.
package net.minecraft;

import standin.Loader;

public class Main {
	public static void main(String[] args) throws Exception {
		Loader.launch();
		class_3218 world = new class_3218();
		class_1657 player = new class_1657(world, 0, 64, 0);
		class_1792 stormforge = class_7923.field_41178.get(class_2960.method_60655("amethyst-copper-stormforge-6vheov2s", "rentelor"));
		class_1799 stack = new class_1799(stormforge, 1);
		player.method_31548().set(0, stack);
		stormforge.method_7836(world, player, class_1268.field_5808);
		for (int tick = 0; tick < 100 && stack.method_7919() == 0; tick++) {
			player.tick();
			world.time++;
		}
		player.messages.forEach(message -> System.out.println(message.string()));
		System.out.println("Health: " + player.method_6032() + " of " + player.method_6063());
	}
}
