// Host stand-in (Minecraft): the one-slot container of a crafting result, with the recipe it came from.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.f_41583_;
    public CraftingRecipe recipeUsed;

    @Override public int m_6643_() { return 1; }
    @Override public ItemStack m_8020_(int slot) { return result; }
    @Override public void m_6836_(int slot, ItemStack stack) { result = stack; }

    /** Keeps the recipe; the stand-in has no limited crafting, so every player may use every recipe. */
    public boolean m_40135_(Level level, ServerPlayer player, CraftingRecipe recipe) {
        recipeUsed = recipe;
        return true;
    }
}
