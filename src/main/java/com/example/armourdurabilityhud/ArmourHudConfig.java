/*
 * Keeps two HUD settings, whether it is shown and which side of the hotbar it sits on, in static
 * fields backed by a properties file in the loader's config directory. load reads the file once at
 * start-up, and each setter rewrites the whole file at once, so memory and disk stay in step after
 * every change.
 */
package com.example.armourdurabilityhud;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class ArmourHudConfig {
    private static final String FILE_NAME = "appulsarmourhud.properties";

    public enum HudSide {
        LEFT,
        RIGHT;

        public HudSide opposite() {
            return this == LEFT ? RIGHT : LEFT;
        }

        public String displayName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private static boolean hudEnabled = true;
    private static HudSide hudSide = HudSide.RIGHT;

    private ArmourHudConfig() {
    }

    public static void load() {
        Path configPath = getConfigPath();
        // With no file yet, the defaults are written out so there is a file to edit, and the
        // fields keep their defaults.
        if (!Files.isRegularFile(configPath)) {
            save();
            return;
        }

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            properties.load(reader);
            // Any value other than a case-insensitive "true" turns the HUD off, since parseBoolean
            // returns false for everything else.
            hudEnabled = Boolean.parseBoolean(properties.getProperty("hudEnabled", "true"));

            try {
                // Trimming and upper-casing let " left " load as LEFT, while an unknown name such
                // as "top" falls back to RIGHT instead of aborting the load.
                hudSide = HudSide.valueOf(properties.getProperty("hudSide", "RIGHT").trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException ignored) {
                hudSide = HudSide.RIGHT;
            }
        } catch (IOException exception) {
            System.err.println("[Appuls Armour HUD] Config read failed: " + exception.getMessage());
        }
    }

    public static boolean isHudEnabled() {
        return hudEnabled;
    }

    public static HudSide getHudSide() {
        return hudSide;
    }

    public static void setHudEnabled(boolean enabled) {
        hudEnabled = enabled;
        save();
    }

    public static HudSide toggleHudSide() {
        hudSide = hudSide.opposite();
        save();
        return hudSide;
    }

    private static void save() {
        Path configPath = getConfigPath();
        Properties properties = new Properties();
        properties.setProperty("hudEnabled", Boolean.toString(hudEnabled));
        properties.setProperty("hudSide", hudSide.name());

        try {
            // The config directory may not exist yet, so it is created before the writer opens the
            // file.
            Files.createDirectories(configPath.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
                properties.store(writer, "Appuls Armour HUD configuration");
            }
        } catch (IOException exception) {
            System.err.println("[Appuls Armour HUD] Config save failed: " + exception.getMessage());
        }
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
