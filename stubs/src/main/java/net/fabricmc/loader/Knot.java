// Fabric Loader stand-in: applies the mod's mixins, runs its client entrypoints, then the game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public final class Knot extends ClassLoader {
	private static final ClassLoader PARENT = Knot.class.getClassLoader();
	private static JsonObject mod;
	private static IMixinTransformer transformer;

	private Knot() {
		super(PARENT);
	}

	public static void main(String[] args) throws Exception {
		init();
		Knot knot = new Knot();
		// Entrypoints must be plain class names here, and they run before the game's main. Fabric
		// also accepts entrypoint objects, and it runs client entrypoints from inside the game's
		// startup.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) knot.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}

		knot.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static synchronized void init() throws IOException {
		if (mod != null) {
			return;
		}

		// Reads one fabric.mod.json from the classpath, whereas Fabric discovers the metadata of
		// every mod.
		try (InputStreamReader reader = new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))) {
			mod = new JsonParser().parse(reader).getAsJsonObject();
		}

		System.setProperty("mixin.service", Service.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}

		Service.phases.accept(Phase.INIT);
		Service.phases.accept(Phase.DEFAULT);
		transformer = ((Service) MixinService.getService()).createTransformer();
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) {
			return loaded;
		}

		String path = name.replace('.', '/') + ".class";
		if (name.matches("(javax?|jdk|sun|org|com\\.google|net\\.fabricmc)\\..*") || PARENT.getResource(path) == null) {
			return super.loadClass(name, resolve);
		}

		try (InputStream in = PARENT.getResourceAsStream(path)) {
			byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
		private static IConsumer<Phase> phases;

		IMixinTransformer createTransformer() {
			return getInternal(IMixinTransformerFactory.class).createTransformer();
		}

		@Override
		public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
			phases = phaseConsumer;
		}

		@Override
		public String getName() {
			return "Knot";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return null;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return PARENT.getResourceAsStream(name);
		}

		@Override
		public ClassNode getClassNode(String name) throws IOException {
			return getClassNode(name, true, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
			return getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
			ClassNode node = new ClassNode();
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				new ClassReader(in).accept(node, readerFlags);
			}

			return node;
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		public <T> T getProperty(IPropertyKey key) {
			return (T) PROPERTIES.get(key);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			PROPERTIES.put(key, value);
		}

		@Override
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) PROPERTIES.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return Objects.toString(PROPERTIES.get(key), defaultValue);
		}

		private record Key(String name) implements IPropertyKey {
		}
	}
}
