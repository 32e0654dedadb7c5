/*
 * Client entrypoint whose initializer is empty, so the client registers nothing of its own.
 */
package zendezo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RealmforgeAscensionClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
