// Stands in for the game client: its player, world, HUD, window and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public Object level;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final Window window = new Window();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft start() {
        instance = new Minecraft();
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public static final class Window {
        private int guiScaledWidth, guiScaledHeight;

        /**
         * This sets the scaled size directly, unlike the game's window, which computes it from the
         * framebuffer size and GUI scale.
         */
        public void resize(int width, int height) {
            guiScaledWidth = width;
            guiScaledHeight = height;
        }

        public int getGuiScaledWidth() {
            return guiScaledWidth;
        }

        public int getGuiScaledHeight() {
            return guiScaledHeight;
        }
    }
}
