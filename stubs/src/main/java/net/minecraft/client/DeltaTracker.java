// Stands in for the game's frame timer, handed to each HUD element.
package net.minecraft.client;

public final class DeltaTracker {
}
