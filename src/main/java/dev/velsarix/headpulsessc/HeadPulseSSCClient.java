/*
 * Fabric client entry point whose initializer only writes one info line, through a logger named by
 * the mod id, announcing heads in the tab list and chat.
 */
package dev.velsarix.headpulsessc;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HeadPulseSSCClient implements ClientModInitializer {
	public static final String MOD_ID = "headpulsessc";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		LOGGER.info("HeadPulseSSC is active: player heads are enabled in the tab list and chat.");
	}
}
