// Host stand-in (Minecraft): the items the mod names, and the tools and block items a player needs to drive it.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = Blocks.AIR.m_5456_();
    public static final Item f_41980_ = Blocks.f_50126_.m_5456_();
    public static final Item f_42799_ = Blocks.OAK_SAPLING.m_5456_();
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    /**
     * Bread gets no food properties here, unlike the game's bread.
     */
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(new Item.Properties().durability(250)));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties().durability(250)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
