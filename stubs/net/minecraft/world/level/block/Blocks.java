// Host stand-in (Minecraft): the blocks the mod names, and the few a player needs to drive it, each with its block item.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noOcclusion()));
    public static final Block f_50069_ = plain("stone");
    public static final Block f_50440_ = register("grass_block", new GrassBlock(Properties.of()));
    public static final Block f_50493_ = plain("dirt");
    public static final Block f_50599_ = plain("podzol");
    public static final Block f_50652_ = plain("cobblestone");
    public static final Block f_50705_ = plain("oak_planks");
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of().noOcclusion()));
    public static final Block f_50752_ = plain("bedrock");
    public static final Block f_49992_ = plain("sand");
    public static final Block f_49995_ = plain("gold_ore");
    public static final Block f_152467_ = plain("deepslate_gold_ore");
    public static final Block f_49996_ = plain("iron_ore");
    public static final Block f_152468_ = plain("deepslate_iron_ore");
    public static final Block f_49997_ = plain("coal_ore");
    public static final Block f_152469_ = plain("deepslate_coal_ore");
    public static final Block f_49999_ = plain("oak_log");
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block f_50059_ = plain("lapis_ore");
    public static final Block f_152472_ = plain("deepslate_lapis_ore");
    public static final Block f_50062_ = plain("sandstone");
    public static final Block f_50085_ = withEntity("spawner", SpawnerBlockEntity::new);
    public static final Block f_50087_ = withEntity("chest", ChestBlockEntity::new);
    public static final Block f_50089_ = plain("diamond_ore");
    public static final Block f_152474_ = plain("deepslate_diamond_ore");
    /**
     * A plain block, so using it passes; the game's crafting table opens a crafting menu.
     */
    public static final Block f_50091_ = plain("crafting_table");
    /**
     * Gets a block item named wheat; in the game that item is the harvested crop, and seeds plant
     * this block.
     */
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noOcclusion()));
    public static final Block FURNACE = withEntity("furnace", AbstractFurnaceBlockEntity::new);
    public static final Block f_50173_ = plain("redstone_ore");
    public static final Block f_152473_ = plain("deepslate_redstone_ore");
    public static final Block f_50126_ = register("ice", new Block(Properties.of().noOcclusion()));
    public static final Block f_50129_ = plain("clay");
    public static final Block f_50134_ = plain("netherrack");
    public static final Block f_50135_ = plain("soul_sand");
    public static final Block f_50195_ = plain("mycelium");
    public static final Block f_50200_ = register("nether_wart", new Block(Properties.of().noOcclusion()));
    public static final Block f_50222_ = plain("stone_bricks");
    public static final Block f_50223_ = plain("mossy_stone_bricks");
    public static final Block f_50224_ = plain("cracked_stone_bricks");
    public static final Block f_50258_ = register("end_portal_frame", new EndPortalFrameBlock(Properties.of()));
    public static final Block f_50259_ = plain("end_stone");
    public static final Block f_50264_ = plain("emerald_ore");
    public static final Block f_152479_ = plain("deepslate_emerald_ore");
    public static final Block f_50352_ = plain("terracotta");
    public static final Block f_50354_ = plain("packed_ice");
    public static final Block f_50609_ = plain("stone_brick_wall");
    public static final Block f_152505_ = plain("copper_ore");
    public static final Block f_152506_ = plain("deepslate_copper_ore");
    public static final Block f_152544_ = plain("moss_block");
    public static final Block GRASS = register("grass", new Block(Properties.of().noOcclusion()));

    private static Block plain(String name) {
        return register(name, new Block(Properties.of()));
    }

    private static Block withEntity(String name, BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        // All three such blocks keep BaseEntityBlock's INVISIBLE render shape, while the game
        // draws chests as animated entities and furnaces and spawners as models.
        return register(name, new BaseEntityBlock(Properties.of().noOcclusion()) {
            @Override
            public BlockEntity m_142194_(BlockPos pos, BlockState state) {
                return factory.apply(pos, state);
            }
        });
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties()));
        return block;
    }
}
