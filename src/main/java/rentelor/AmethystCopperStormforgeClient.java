/*
 * Client-only entry point that does nothing but log once through the shared logger when the client
 * initializes.
 */
package rentelor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AmethystCopperStormforgeClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		AmethystCopperStormforge.LOGGER.info("Amethyst Copper Stormforge Client Initialized.");
	}
}
