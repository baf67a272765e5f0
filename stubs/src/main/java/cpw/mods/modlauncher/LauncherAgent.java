// Stand-in for ModLauncher and Mixin's launch: a -javaagent that applies the mixins and the launch plugins as classes load.
package cpw.mods.modlauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cpw.mods.modlauncher.serviceapi.ILaunchPluginService;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Premain-Class of the stubs jar. Each class loaded by a class loader (not the bootstrap one) goes first
 * through Mixin, with the configs named in the [[mixins]] sections of every META-INF/mods.toml, then through
 * every ILaunchPluginService that ServiceLoader finds (Phase.AFTER only).
 */
public final class LauncherAgent implements ClassFileTransformer {
    /** Host and library packages, which nothing here transforms (internal names). */
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/objectweb/asm/", "org/spongepowered/",
        "cpw/mods/modlauncher/", "org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/",
        "org/apache/maven/", "com/google/", "it/unimi/", "io/netty/", "org/joml/", "net/jodah/",
        "org/jetbrains/", "org/intellij/",
    };
    private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*[\"']([^\"']+)[\"'].*");

    /** The loader of the class being transformed on this thread, asked first for class bytes. */
    private static final ThreadLocal<ClassLoader> TRANSFORMING = new ThreadLocal<>();

    private final IMixinTransformer mixin;
    private final List<ILaunchPluginService> plugins;

    private LauncherAgent(IMixinTransformer mixin, List<ILaunchPluginService> plugins) {
        this.mixin = mixin;
        this.plugins = plugins;
    }

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        // As in Forge's dev client: the "mixins" and "client" lists of a config apply, "server" does not.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixin = service.createTransformer();

        // Mixin's jar lists its own ModLauncher plugin: that is the Mixin engine, which this agent replaces.
        List<ILaunchPluginService> plugins = new ArrayList<>();
        ServiceLoader.load(ILaunchPluginService.class, loader()).stream()
                .filter(provider -> !provider.type().getName().startsWith("org.spongepowered."))
                .forEach(provider -> plugins.add(provider.get()));

        instrumentation.addTransformer(new LauncherAgent(mixin, plugins));
    }

    /** The configs named by config="..." in the [[mixins]] sections of every META-INF/mods.toml, as Forge reads them. */
    private static Set<String> mixinConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        for (URL url : Collections.list(loader().getResources("META-INF/mods.toml"))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                String section = "";
                for (String line; (line = reader.readLine()) != null; ) {
                    line = line.strip();
                    if (line.startsWith("[")) {
                        section = line.split("#", 2)[0].strip();
                    } else if (section.equals("[[mixins]]")) {
                        Matcher matcher = CONFIG.matcher(line);
                        if (matcher.matches()) {
                            configs.add(matcher.group(1));
                        }
                    }
                }
            }
        }
        return configs;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] bytes) {
        if (loader == null || className == null || classBeingRedefined != null) {
            return null;
        }
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return null;
            }
        }
        ClassLoader previous = TRANSFORMING.get();
        TRANSFORMING.set(loader);
        try {
            return transform(className, bytes);
        } catch (Throwable t) {
            // The JVM drops a transformer's exception without a word: say it here, and load the class unchanged.
            System.err.println("[LauncherAgent] failed to transform " + className.replace('/', '.') + ", loading it unchanged:");
            t.printStackTrace();
            return null;
        } finally {
            TRANSFORMING.set(previous);
        }
    }

    private byte[] transform(String className, byte[] bytes) {
        String name = className.replace('/', '.');
        byte[] result = mixin.transformClassBytes(name, name, bytes);
        if (result == null) {
            result = bytes;
        }

        Type type = Type.getObjectType(className);
        ClassNode node = null;
        int flags = ILaunchPluginService.ComputeFlags.NO_REWRITE;
        for (ILaunchPluginService plugin : plugins) {
            if (!plugin.handlesClass(type, false).contains(ILaunchPluginService.Phase.AFTER)) {
                continue;
            }
            if (node == null) {
                node = new ClassNode();
                new ClassReader(result).accept(node, 0);
            }
            flags |= plugin.processClassWithFlags(ILaunchPluginService.Phase.AFTER, node, type, "classloading");
        }
        if (flags != ILaunchPluginService.ComputeFlags.NO_REWRITE) {
            // As ModLauncher does: the writer computes only what the plugins asked for.
            ClassWriter writer = new ResourceClassWriter(flags & ~ILaunchPluginService.ComputeFlags.SIMPLE_REWRITE);
            node.accept(writer);
            result = writer.toByteArray();
        }
        return result == bytes ? null : result;
    }

    /** The context class loader, else the system one. */
    static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : ClassLoader.getSystemClassLoader();
    }

    /** The bytes of a class (internal name) as a resource, without loading it; null when not found. */
    static byte[] readClass(String internalName) {
        String resource = internalName + ".class";
        for (ClassLoader loader : new ClassLoader[] {TRANSFORMING.get(), loader(), ClassLoader.getSystemClassLoader()}) {
            if (loader == null) {
                continue;
            }
            try (InputStream in = loader.getResourceAsStream(resource)) {
                if (in != null) {
                    return in.readAllBytes();
                }
            } catch (IOException e) {
                // try the next loader
            }
        }
        return null;
    }

    /** Computes frames, when asked to, without loading classes: superclass chains are read from class bytes. */
    private static final class ResourceClassWriter extends ClassWriter {
        ResourceClassWriter(int flags) {
            super(flags);
        }

        @Override
        protected String getCommonSuperClass(String type1, String type2) {
            List<String> supers1 = superclasses(type1);
            for (String type : superclasses(type2)) {
                if (supers1.contains(type)) {
                    return type;
                }
            }
            return "java/lang/Object";
        }

        /** The type itself, then its superclasses as far as their bytes can be read. */
        private static List<String> superclasses(String type) {
            List<String> chain = new ArrayList<>();
            for (String current = type; current != null; ) {
                chain.add(current);
                byte[] bytes = readClass(current);
                current = bytes == null ? null : new ClassReader(bytes).getSuperName();
            }
            return chain;
        }
    }
}
