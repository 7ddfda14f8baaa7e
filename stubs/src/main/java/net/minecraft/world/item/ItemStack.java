// Stands in for the game's item stack: a named item and its damage; a maximum of 0 means no durability.
package net.minecraft.world.item;

public record ItemStack(String name, int maxDamage, int damage) {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0);

    public boolean isEmpty() {
        return name.equals("air");
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }
}
