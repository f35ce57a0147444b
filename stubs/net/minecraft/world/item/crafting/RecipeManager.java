// Host stand-in (Minecraft): the server's crafting recipes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<CraftingRecipe> recipes = new ArrayList<>();

    /** The first recipe that matches the container. */
    @SuppressWarnings("unchecked")
    public <T extends CraftingRecipe> Optional<T> m_44015_(RecipeType<T> type, CraftingContainer container, Level level) {
        return recipes.stream().filter(recipe -> recipe.matches(container, level)).map(recipe -> (T) recipe).findFirst();
    }
}
