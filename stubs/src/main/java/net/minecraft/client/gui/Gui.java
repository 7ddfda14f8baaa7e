// Stands in for the game's in-game GUI: whether F1 has hidden the HUD.
package net.minecraft.client.gui;

public final class Gui {
    public final Hud hud = new Hud();

    public static final class Hud {
        private boolean hidden;

        public boolean isHidden() {
            return hidden;
        }

        public void toggleHidden() {
            hidden = !hidden;
        }
    }
}
