// Host stand-in (Minecraft): an item, with its stack size and durability.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    final int maxStackSize;
    final int maxDamage;
    public final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.stacksTo;
        this.maxDamage = properties.durability;
        this.craftingRemainingItem = properties.craftRemainder;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Slashes in the path stay as they are here, while Minecraft's description id turns them
        // into dots.
        return "item." + id.namespace() + "." + id.path();
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public static class Properties {
        int stacksTo = 64;
        int durability;
        Item craftRemainder;

        public Properties craftRemainder(Item item) {
            craftRemainder = item;
            return this;
        }

        /**
         * Minecraft throws when a durability was already set; this stub takes the stack size
         * anyway.
         */
        public Properties stacksTo(int count) {
            stacksTo = count;
            return this;
        }

        public Properties durability(int damage) {
            durability = damage;
            stacksTo = 1;
            return this;
        }
    }
}
