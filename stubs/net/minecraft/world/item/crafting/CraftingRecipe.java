// Host stand-in (Minecraft): a crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface CraftingRecipe {
    boolean matches(CraftingContainer container, Level level);

    ItemStack m_5874_(CraftingContainer container, RegistryAccess registries);
}
