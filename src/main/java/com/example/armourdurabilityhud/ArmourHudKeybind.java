/*
 * Registers two key mappings, H to show or hide the HUD and J to move it to the other side, under
 * one shared controls category, and polls them at the end of every client tick. Each press changes
 * and saves the setting, then reports the new state in chat when a player exists.
 */
package com.example.armourdurabilityhud;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ArmourHudKeybind {
    /**
     * Static, so the category is created once, on first use of this class, and shared by both
     * mappings.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category
            .register(Identifier.fromNamespaceAndPath(ArmourDurabilityHudClient.MOD_ID, "controls"));
    private static KeyMapping toggleHudKey;
    private static KeyMapping switchSideKey;

    private ArmourHudKeybind() {
    }

    public static void register() {
        toggleHudKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.appulsarmourhud.toggle",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_H,
                        CATEGORY
                )
        );
        switchSideKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.appulsarmourhud.switch_side",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_J,
                        CATEGORY
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while loop rather than an if handles every press queued since the last tick, so
            // two quick presses toggle twice and end where they started.
            while (toggleHudKey.consumeClick()) {
                boolean enabled = ArmourDurabilityHudClient.toggleHud();
                // Without a player the setting still changes; only the message is skipped.
                if (client.player != null) {
                    client.player.sendSystemMessage(Component.literal(enabled ? "Armour HUD enabled" : "Armour HUD disabled"));
                }
            }

            while (switchSideKey.consumeClick()) {
                ArmourHudConfig.HudSide side = ArmourHudConfig.toggleHudSide();
                if (client.player != null) {
                    client.player.sendSystemMessage(Component.literal("Armour HUD moved to the " + side.displayName()));
                }
            }
        });
    }
}
