// Host stand-in (Forge): a menu slot over one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.Slot;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(m_150661_());
    }

    @Override
    public void m_5852_(ItemStack stack) {
        itemHandler.setStackInSlot(m_150661_(), stack);
        m_6654_();
    }
}
