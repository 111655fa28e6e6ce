// Stand-in for Fabric Loader's FabricLoaderImpl: the config folder is ./config, or the fabric.configDir system property.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private FabricLoaderImpl() {
    }

    @Override
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config"));
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
