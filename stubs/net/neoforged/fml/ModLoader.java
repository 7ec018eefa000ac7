// Stand-in for NeoForge's mod loader: reads neoforge.mods.toml, builds the @Mod class and posts the mod bus events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static ModContainer container;

    public static synchronized ModContainer load(Dist dist) {
        if (container != null) return container;
        try {
            URI uri = ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI();
            List<Config> mods = new TomlParser().parse(uri.toURL()).get("mods");
            // Only the first entry under mods is loaded, where NeoForge loads every mod the file
            // declares.
            String modId = mods.get(0).get("modId");
            if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class")).forEach(ModLoader::scan);
            }
            Class<?> modClass = CLASSES.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow();
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer(modId);
            // Only a public constructor taking exactly an event bus and a container is accepted;
            // NeoForge also allows other parameter orders and sets, such as none or one with Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            for (Class<?> c : CLASSES) {
                EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
                if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId)) || !Arrays.asList(s.value()).contains(dist)) continue;
                (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
            // RegisterEvent is posted once here, whereas NeoForge posts one per registry.
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            if (dist.isClient()) {
                modBus.post(new FMLClientSetupEvent());
                modBus.post(new RegisterKeyMappingsEvent());
            }
            return container;
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw new IllegalStateException("Loading the mod failed: " + cause, cause);
        }
    }

    private static void scan(String file) {
        try {
            CLASSES.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
        } catch (ReflectiveOperationException | LinkageError ignored) {}
    }

    public static void loadServerConfigs() {
        if (container == null) return;
        for (ModConfig config : container.getConfigs()) {
            if (config.type() == ModConfig.Type.SERVER)
                config.spec().load(gameDir().resolve("world/serverconfig").resolve(config.fileName()));
        }
    }

    public static Path gameDir() { return Path.of(System.getProperty("stub.gameDir", "run")); }

    public static ModContainer container() { return container; }

    public static List<Class<?>> scannedClasses() { return CLASSES; }
}
