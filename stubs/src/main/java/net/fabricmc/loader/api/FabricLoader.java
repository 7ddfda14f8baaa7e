// Stands in for Fabric Loader: tells a mod where the game keeps its config files.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // The game directory is the working directory unless the property game.dir names another.
    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "")).resolve("config");
    }
}
