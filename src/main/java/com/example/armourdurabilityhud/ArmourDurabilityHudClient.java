/*
 * Client entry point that loads the saved settings, copies the enabled flag into its own static
 * field, then registers the key bindings and the HUD renderer; toggleHud flips that flag and
 * writes it back through the config.
 */
package com.example.armourdurabilityhud;

import net.fabricmc.api.ClientModInitializer;

public final class ArmourDurabilityHudClient implements ClientModInitializer {
    public static final String MOD_ID = "appulsarmourhud";
    private static boolean hudEnabled = true;

    @Override
    public void onInitializeClient() {
        ArmourHudConfig.load();
        hudEnabled = ArmourHudConfig.isHudEnabled();
        ArmourHudKeybind.register();
        ArmourHudRenderer.register();
        System.out.println("[Appuls Armour HUD] Loaded for Minecraft 26.2.");
    }

    public static boolean isHudEnabled() {
        return hudEnabled;
    }

    public static boolean toggleHud() {
        hudEnabled = !hudEnabled;
        ArmourHudConfig.setHudEnabled(hudEnabled);
        return hudEnabled;
    }
}
