// Host stand-in (Minecraft): a container of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    /** Splits up to count items off the stack in the slot. */
    default ItemStack removeItem(int slot, int count) {
        return m_8020_(slot).split(count);
    }
}
