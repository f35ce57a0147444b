// Host stand-in (Minecraft): drops a stack into the world, kept in the level's dropped items.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_()) level.droppedItems.add(stack.m_41777_());
    }
}
