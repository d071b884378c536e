// Stand-in for Fabric Loader: the system class loader, which applies the mod's mixins and starts its entrypoints.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Loader extends ClassLoader {
	private static boolean launched;
	private IMixinTransformer transformer;

	public Loader(ClassLoader parent) {
		super(parent);
	}

	/** Classes of the game, the loader and the mod are defined here, with the mixins applied. */
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.startsWith("net.minecraft.") && !name.startsWith("net.fabricmc.") && !name.startsWith("rentelor.")) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				if (transformer == null) transformer = startMixin();
				byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (ClassNotFoundException e) {
				throw e;
			} catch (Exception e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

	private static IMixinTransformer startMixin() throws Exception {
		MixinBootstrap.init();
		// Mixin configs are read here only as plain strings, while Fabric Loader also accepts
		// objects that name a config and an environment.
		for (JsonElement config : modJson().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		return Service.transformerFactory.createTransformer();
	}

	private static JsonObject modJson() {
		InputStream in = Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json");
		return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Starts the mod's "main", then its "client" entrypoints, once. */
	public static void launch() throws Exception {
		if (launched) return;
		launched = true;
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		run(entrypoints, "main", "onInitialize");
		// Client entrypoints run with no check of the environment, unlike Fabric Loader, which
		// runs them only on a physical client.
		run(entrypoints, "client", "onInitializeClient");
	}

	private static void run(JsonObject entrypoints, String kind, String method) throws Exception {
		for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
			Object entrypoint = ClassLoader.getSystemClassLoader().loadClass(name.getAsString()).getConstructor().newInstance();
			entrypoint.getClass().getMethod(method).invoke(entrypoint);
		}
	}
}
