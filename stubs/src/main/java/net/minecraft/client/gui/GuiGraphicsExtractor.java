// Stands in for the game's GUI drawing: no renderer, so each call prints one line.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    public void fill(int x1, int y1, int x2, int y2, int colour) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, colour);
    }

    public void item(ItemStack stack, int x, int y) {
        System.out.printf("item %s %d %d%n", stack.name(), x, y);
    }

    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        System.out.printf("text \"%s\" %d %d #%08X%s%n", text, x, y, colour, shadow ? " shadow" : "");
    }
}
