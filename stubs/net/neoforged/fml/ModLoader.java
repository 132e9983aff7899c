// Stand-in for FML's mod loading, part of the stand-in game: finds the mod by its neoforge.mods.toml, constructs its @Mod classes and registers its @EventBusSubscriber classes.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
    /** The folder the mod's classes and resources are in: the one holding META-INF/neoforge.mods.toml. */
    public static Path modRoot() throws Exception {
        return Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
    }

    public static ModContainer load(Dist dist) throws Exception {
        Path root = modRoot();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        if (!modId.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
        ModContainer container = new ModContainer(modId.group(1), BusBuilder.builder().build());

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(container.getModId()) || !Arrays.asList(mod.dist()).contains(dist)) continue;
            Constructor<?> constructor = type.getConstructors()[0];
            // Any parameter that is not IEventBus or Dist gets the container without a check,
            // whereas FML rejects parameter types it does not know.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(param -> param == IEventBus.class ? container.getEventBus() : param == Dist.class ? dist : container)
                    .toArray());
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber with an empty modid is skipped here, whereas FML counts it as belonging
            // to the mod whose file holds it.
            if (subscriber == null || !subscriber.modid().equals(container.getModId()) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }
        return container;
    }
}
