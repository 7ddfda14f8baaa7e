// Stands in for the game and its loader: starts each mod's client entrypoints, then plays commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class Main {
    private static final String COMMANDS = "Commands: join, wear SLOT ITEM MAX DAMAGE, press KEY, tick, f1, frame WIDTH HEIGHT";

    private Main() {
    }

    // Each run starts the host afresh, so one JVM can play one game after another.
    public static void main(String[] args) throws Exception {
        // args is ignored here. The game's launcher parses command-line options, whereas this stub
        // plays text commands from standard input.
        Minecraft client = Minecraft.start();
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        KeyMappingHelper.keyMappings().clear();
        HudElementRegistry.elements().clear();
        loadMods();

        // The player exists before it joins, so it can be dressed on the title screen.
        LocalPlayer player = new LocalPlayer();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "join" -> {
                        client.player = player;
                        client.level = new Object();
                    }
                    case "wear" -> player.setItemSlot(EquipmentSlot.valueOf(words[1].toUpperCase(Locale.ROOT)),
                            new ItemStack(words[2], Integer.parseInt(words[3]), Integer.parseInt(words[4])));
                    case "press" -> {
                        // GLFW numbers a letter key by its upper-case character.
                        if (!words[1].matches("[a-z]")) throw new IllegalArgumentException(words[1]);
                        int key = Character.toUpperCase(words[1].charAt(0));
                        for (KeyMapping keyMapping : KeyMappingHelper.keyMappings()) keyMapping.press(key);
                    }
                    case "tick" -> {
                        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(client);
                    }
                    case "f1" -> client.gui.hud.toggleHidden();
                    case "frame" -> {
                        client.getWindow().resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                        for (HudElement element : HudElementRegistry.elements()) element.render(new GuiGraphicsExtractor(), new DeltaTracker());
                    }
                    default -> System.out.println(COMMANDS);
                }
            } catch (IndexOutOfBoundsException | IllegalArgumentException badArguments) {
                System.out.println(COMMANDS);
            }
        }
    }

    // As the loader does: each fabric.mod.json on the classpath names its mod's client entrypoints.
    private static void loadMods() throws Exception {
        Enumeration<URL> files = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            URL file = files.nextElement();
            JsonObject entrypoints;
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            if (entrypoints == null || !entrypoints.has("client")) continue;
            ClassLoader modClasses = new ModClassLoader(new URL(file, "."));
            // Each client entry is read as a plain class name. Fabric also accepts object entries
            // with an adapter and value, and member references written with ::, which fail here.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) modClasses.loadClass(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    // Loads a mod's own classes anew at each start, as a new launch does, and the rest from the game.
    private static final class ModClassLoader extends URLClassLoader {
        ModClassLoader(URL modRoot) {
            super(new URL[] {modRoot}, Main.class.getClassLoader());
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            try {
                return loaded != null ? loaded : findClass(name);
            } catch (ClassNotFoundException notInMod) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
