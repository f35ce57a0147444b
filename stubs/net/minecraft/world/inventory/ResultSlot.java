// Host stand-in (Minecraft): the crafting result slot; taking from it takes one of each ingredient, and an ingredient's
// crafting remainder (a lava bucket's bucket) goes back into the cell it emptied.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container result, int slot, int x, int y) {
        super(result, slot, x, y);
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            if (craftSlots.m_8020_(i).m_41619_()) continue;
            Item remainder = craftSlots.m_8020_(i).m_41720_().craftingRemainingItem;
            craftSlots.removeItem(i, 1);
            if (remainder != null && craftSlots.m_8020_(i).m_41619_()) craftSlots.m_6836_(i, new ItemStack(remainder));
        }
        super.m_142406_(player, stack);
    }
}
