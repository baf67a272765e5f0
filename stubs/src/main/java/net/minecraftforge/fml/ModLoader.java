// Stand-in for FML's mod loading: finds the mod by its mods.toml, constructs the @Mod class, registers its
// @Mod.EventBusSubscriber classes and posts the loading events in the order the game does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final List<ModContainer> LOADED = new ArrayList<>();

    /** A class found with its @Mod value, or its subscriber's modid, bus and sides. */
    private record Found(String className, String modId, boolean isMod, String bus, List<String> dists) {
    }

    /** Constructs the mod, registers its subscribers, then posts registration, config and common setup. */
    public static ModContainer load(String modId) {
        ModContainer container = construct(modId);
        // Here this one mod goes through every phase before any other mod is loaded, whereas FML
        // takes all mods through each phase before starting the next.
        postModBus(container);
        return container;
    }

    /** Constructs the @Mod class, then registers the mod's subscribers for this side, as FML does. */
    public static ModContainer construct(String modId) {
        List<Found> found = scan(rootOf(modId));
        ModContainer container = new ModContainer(modId);
        LOADED.add(container);
        ModList.get().add(modId);
        ModLoadingContext.get().setActiveContainer(container);
        Found mod = found.stream().filter(f -> f.isMod() && f.modId().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        try {
            container.setMod(classFor(mod.className()).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + mod.className(), e);
        }
        String dist = FMLEnvironment.dist.name();
        for (Found f : found) {
            if (f.isMod() || !(f.modId().isEmpty() || f.modId().equals(modId)) || !f.dists().isEmpty() && !f.dists().contains(dist)) {
                continue;
            }
            Class<?> type = classFor(f.className());
            ("MOD".equals(f.bus()) ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(type);
        }
        return container;
    }

    /** Registration (blocks and items first, then the other registries by name), entity attributes, capabilities, configs, setup. */
    public static void postModBus(ModContainer container) {
        // Minecraft's bootstrap: the vanilla items and enchantments are in their registries before the mods'; so are
        // Iron's items.
        java.util.Objects.requireNonNull(net.minecraft.world.item.Items.f_42417_);
        java.util.Objects.requireNonNull(net.minecraft.world.item.enchantment.Enchantments.f_44960_);
        java.util.Objects.requireNonNull(io.redspace.ironsspellbooks.registries.ItemRegistry.SCROLL);
        for (var key : ForgeRegistry.keysInOrder()) {
            container.getEventBus().post(new RegisterEvent(key));
        }
        container.getEventBus().post(new EntityAttributeCreationEvent());
        container.getEventBus().post(new EntityAttributeModificationEvent());
        container.getEventBus().post(new RegisterCapabilitiesEvent());
        // Every registered config gets Loading here, server configs included; FML loads SERVER
        // configs only when a server starts, and CLIENT configs only on the client.
        for (ModConfig config : container.getConfigs()) {
            container.getEventBus().post(new ModConfigEvent.Loading(config));
        }
        // FML also posts FMLConstructModEvent, InterModEnqueueEvent, InterModProcessEvent and
        // FMLLoadCompleteEvent on the mod bus, but none of them is posted here.
        container.getEventBus().post(new FMLCommonSetupEvent());
        // On a dedicated server FML posts FMLDedicatedServerSetupEvent after common setup; here
        // nothing follows common setup unless the side is the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            postClient(container);
        }
    }

    /** The client's loading events: client setup, model layers, renderers, particle providers, then the client's
     * reload listeners loaded from assets/. */
    public static void postClient(ModContainer container) {
        container.getEventBus().post(new FMLClientSetupEvent());
        container.getEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions());
        container.getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
        container.getEventBus().post(new RegisterParticleProvidersEvent());
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        container.getEventBus().post(reload);
        ResourceManager assets = new ResourceManager("assets");
        for (PreparableReloadListener listener : reload.getListeners()) {
            // Listeners reload one after another on this thread, whereas Minecraft runs their
            // prepare and apply stages on executors.
            listener.reload(assets, ProfilerFiller.EMPTY);
        }
    }

    /** Posts the event on every loaded mod's bus, as Forge does with a creative tab's build. */
    public static void postEvent(Event event) {
        LOADED.forEach(container -> container.getEventBus().post(event));
    }

    /** Starts a server: its data is loaded, then it runs an overworld. */
    public static MinecraftServer startServer() {
        reloadData();
        return new MinecraftServer();
    }

    /** What a server does on start and on /reload: collects the reload listeners and loads them from data/. */
    public static void reloadData() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager data = new ResourceManager("data");
        for (PreparableReloadListener listener : event.getListeners()) {
            listener.reload(data, ProfilerFiller.EMPTY);
        }
        MinecraftServer server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.reloadResources();
        }
    }

    private static Class<?> classFor(String className) {
        try {
            return Class.forName(className, true, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classpath entry whose META-INF/mods.toml declares the mod id. */
    private static URL rootOf(String modId) {
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                try (InputStream in = toml.openStream()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The text is matched rather than parsed as TOML: spaces are dropped and the
                    // exact modId="..." form is sought, so single quotes or tabs miss and a match
                    // inside a comment counts. FML parses the file.
                    if (text.replace(" ", "").contains("modId=\"" + modId + "\"")) {
                        return toml;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("No META-INF/mods.toml declares " + modId);
    }

    private static List<Found> scan(URL toml) {
        List<Found> found = new ArrayList<>();
        try {
            if ("jar".equals(toml.getProtocol())) {
                try (JarFile jar = new JarFile(((JarURLConnection) toml.openConnection()).getJarFileURL().getPath())) {
                    for (JarEntry entry : jar.stream().filter(e -> e.getName().endsWith(".class")).toList()) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(in.readAllBytes(), found);
                        }
                    }
                }
            } else {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                        read(Files.readAllBytes(file), found);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static void read(byte[] bytes, List<Found> found) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            private String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                boolean isMod = MOD.equals(descriptor);
                if (!isMod && !SUBSCRIBER.equals(descriptor)) {
                    return null;
                }
                String[] modId = {""};
                String[] bus = {"FORGE"};
                List<String> dists = new ArrayList<>();
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        if (key.equals(isMod ? "value" : "modid")) modId[0] = (String) value;
                    }

                    @Override
                    public void visitEnum(String key, String descriptor, String value) {
                        if ("bus".equals(key)) bus[0] = value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String k, String descriptor, String value) {
                                dists.add(value);
                            }
                        };
                    }

                    @Override
                    public void visitEnd() {
                        found.add(new Found(name, modId[0], isMod, bus[0], dists));
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }
}
