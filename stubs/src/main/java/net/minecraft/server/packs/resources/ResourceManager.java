// Stand-in for Minecraft's ResourceManager: the data/<namespace>/ files of every classpath entry.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * A class here that walks the classpath; in Minecraft ResourceManager is an interface over the
 * loaded packs.
 */
public class ResourceManager {
    private final String root;

    /** root is "data" for the server's data packs. */
    public ResourceManager(String root) {
        this.root = root;
    }

    /** listResources: files under root/<namespace>/folder/ whose location passes the filter. */
    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList()) {
                        add(found, entry.getName(), folder, filter, new URL("jar:" + url.getPath().substring(0, url.getPath().indexOf('!') + 2) + entry.getName()));
                    }
                } else {
                    Path base = Path.of(url.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(root))) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            add(found, base.relativize(file).toString().replace('\\', '/'), folder, filter, file.toUri().toURL());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private void add(Map<ResourceLocation, Resource> found, String name, String folder, Predicate<ResourceLocation> filter, URL url) {
        // name is root/<namespace>/<path>
        String[] parts = name.split("/", 3);
        if (parts.length < 3 || !parts[0].equals(root) || !parts[2].startsWith(folder + "/") || name.endsWith("/")) {
            return;
        }
        ResourceLocation location = ResourceLocation.m_135820_(parts[1] + ":" + parts[2]);
        if (location != null && filter.test(location)) {
            // When two classpath entries hold one location, the first one found is kept; in
            // Minecraft a later pack overrides earlier ones.
            found.putIfAbsent(location, new Resource(url));
        }
    }
}
