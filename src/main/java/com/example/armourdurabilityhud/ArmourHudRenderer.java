/*
 * Draws the worn armour and offhand item as framed slots beside the hotbar, damageable ones with a
 * durability bar and percentage. render gathers the items, works out their combined width, and
 * tries the right side when chosen, then the left, then a centred row above the hotbar; renderSlot
 * turns damage into a percentage that picks colours and warnings.
 */
package com.example.armourdurabilityhud;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ArmourHudRenderer {
    private static final int HOTBAR_WIDTH = 182, HOTBAR_HEIGHT = 22, SLOT_SIZE = 22, HOTBAR_GAP = 2, GROUP_GAP = 3, SCREEN_MARGIN = 2;
    private static final int FRAME = 0xDD202020, INTERIOR = 0xCC101010, BORDER = 0xDD8A8A8A, CRITICAL_BORDER = 0xFFFF3030;
    private static final int BAR_BACKGROUND = 0xFF181818, GREEN = 0xFF45D24B, YELLOW = 0xFFFFD23F, RED = 0xFFFF3030, WHITE = 0xFFFFFFFF;
    private static final EquipmentSlot[] ARMOUR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private ArmourHudRenderer() {
    }

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(ArmourDurabilityHudClient.MOD_ID, "armour_hud"), ArmourHudRenderer::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn while the HUD is toggled off, outside a world, or while the game HUD is
        // hidden.
        if (!ArmourDurabilityHudClient.isHudEnabled() || minecraft.player == null || minecraft.level == null || minecraft.gui.hud.isHidden()) return;

        List<ItemStack> armour = collectArmour(minecraft);
        ItemStack offhand = minecraft.player.getOffhandItem();
        boolean hasOffhand = offhand != null && !offhand.isEmpty();
        if (armour.isEmpty() && !hasOffhand) return;

        int screenWidth = minecraft.getWindow().getGuiScaledWidth(), screenHeight = minecraft.getWindow().getGuiScaledHeight();
        // Width counts one slot per worn piece, one for the offhand, and the group gap only when
        // both groups are present; full armour plus an offhand gives 4*22 + 22 + 3 = 113.
        int armourWidth = armour.size() * SLOT_SIZE, totalWidth = armourWidth + (hasOffhand ? SLOT_SIZE : 0) + (hasOffhand && !armour.isEmpty() ? GROUP_GAP : 0);
        int hotbarLeft = (screenWidth - HOTBAR_WIDTH) / 2, hotbarRight = hotbarLeft + HOTBAR_WIDTH;
        int hudY = screenHeight - HOTBAR_HEIGHT;
        if (ArmourHudConfig.getHudSide() == ArmourHudConfig.HudSide.RIGHT) {
            int startX = hotbarRight + HOTBAR_GAP;
            // The right side is used only when the block ends at least SCREEN_MARGIN short of the
            // screen edge; otherwise control falls through to the left placement.
            if (startX + totalWidth <= screenWidth - SCREEN_MARGIN) { renderRight(graphics, minecraft, armour, offhand, hasOffhand, startX, hudY); return; }
        }
        int leftEdge = hotbarLeft - HOTBAR_GAP - totalWidth;
        if (leftEdge >= SCREEN_MARGIN) { renderLeft(graphics, minecraft, armour, offhand, hasOffhand, hotbarLeft - HOTBAR_GAP, hudY); return; }
        // Neither side fits: centre the HUD one row above the hotbar.
        int fallbackX = Math.max(SCREEN_MARGIN, (screenWidth - totalWidth) / 2), fallbackY = Math.max(SCREEN_MARGIN, hudY - HOTBAR_HEIGHT - SCREEN_MARGIN);
        renderRight(graphics, minecraft, armour, offhand, hasOffhand, fallbackX, fallbackY);
    }

    private static void renderRight(GuiGraphicsExtractor graphics, Minecraft minecraft, List<ItemStack> armour, ItemStack offhand, boolean hasOffhand, int x, int y) {
        // The offhand comes first, next to the hotbar, with the group gap added only when armour
        // follows it.
        int currentX = x; if (hasOffhand) { renderSlot(graphics, minecraft, offhand, currentX, y); currentX += SLOT_SIZE + (armour.isEmpty() ? 0 : GROUP_GAP); }
        for (ItemStack stack : armour) { renderSlot(graphics, minecraft, stack, currentX, y); currentX += SLOT_SIZE; }
    }

    private static void renderLeft(GuiGraphicsExtractor graphics, Minecraft minecraft, List<ItemStack> armour, ItemStack offhand, boolean hasOffhand, int hotbarEdgeX, int y) {
        // Mirrors renderRight by building outward from the hotbar edge, so on both sides the
        // offhand sits nearest the hotbar and HEAD is the nearest armour piece.
        int currentRight = hotbarEdgeX; if (hasOffhand) { currentRight -= SLOT_SIZE; renderSlot(graphics, minecraft, offhand, currentRight, y); if (!armour.isEmpty()) currentRight -= GROUP_GAP; }
        for (ItemStack stack : armour) { currentRight -= SLOT_SIZE; renderSlot(graphics, minecraft, stack, currentRight, y); }
    }

    private static List<ItemStack> collectArmour(Minecraft minecraft) {
        List<ItemStack> armour = new ArrayList<>(ARMOUR_SLOTS.length);
        // Empty slots are skipped, so the list holds zero to four stacks in head-to-feet order.
        for (EquipmentSlot slot : ARMOUR_SLOTS) { ItemStack stack = minecraft.player.getItemBySlot(slot); if (stack != null && !stack.isEmpty()) armour.add(stack); }
        return armour;
    }

    private static void renderSlot(GuiGraphicsExtractor graphics, Minecraft minecraft, ItemStack stack, int x, int y) {
        boolean damageable = stack.isDamageableItem() && stack.getMaxDamage() > 0; double percentage = 100.0;
        // Damage and remaining are clamped at zero before taking the ratio, then the result is
        // held to 0..100; a maximum of 500 with damage 380 leaves 120, which is 24%.
        if (damageable) { int maximum = stack.getMaxDamage(), remaining = Math.max(0, maximum - Math.max(0, stack.getDamageValue())); percentage = Math.max(0.0, Math.min(100.0, remaining * 100.0 / maximum)); }
        boolean critical = damageable && percentage < 30.0; int borderColour = critical ? CRITICAL_BORDER : BORDER;

        // Three nested fills, each inset by one pixel, give an outer frame, a one-pixel coloured
        // border and a dark interior.
        graphics.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, FRAME); graphics.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, borderColour); graphics.fill(x + 2, y + 2, x + SLOT_SIZE - 2, y + SLOT_SIZE - 2, INTERIOR);
        graphics.item(stack, x + 3, y + 3); if (!damageable) return;

        // Green above 60%, yellow from 30% to 60%, red below 30%; with the 14-pixel bar, 24% fills
        // round(3.36) = 3 pixels.
        int barColour = percentage > 60.0 ? GREEN : percentage >= 30.0 ? YELLOW : RED, barWidth = 14;
        int filled = (int) Math.round(barWidth * percentage / 100.0); graphics.fill(x + 4, y + 3, x + 4 + barWidth, y + 5, BAR_BACKGROUND);
        if (filled > 0) graphics.fill(x + 4, y + 3, x + 4 + filled, y + 5, barColour);

        // The label is centred with integer division and sits 8 pixels above the slot bottom; a
        // critical item also gets a red "!" near the top-right corner.
        String text = Math.round(percentage) + "%"; int textWidth = minecraft.font.width(text); int textX = x + (SLOT_SIZE - textWidth) / 2, textY = y + SLOT_SIZE - 8;
        graphics.text(minecraft.font, text, textX, textY, critical ? RED : WHITE, true); if (critical) graphics.text(minecraft.font, "!", x + SLOT_SIZE - 6, y + 1, RED, true);
    }
}
