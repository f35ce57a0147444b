// Host stand-in (Forge): Forge's block tags, holding the stand-in's ores.
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        /**
         * A fixed set of blocks here, whereas in Forge the tag's members come from data packs and
         * the key itself holds none.
         */
        public static final TagKey<Block> ORES = TagKey.of("forge:ores",
                net.minecraft.world.level.block.Blocks.f_49997_, net.minecraft.world.level.block.Blocks.f_152469_,
                net.minecraft.world.level.block.Blocks.f_49996_, net.minecraft.world.level.block.Blocks.f_152468_,
                net.minecraft.world.level.block.Blocks.f_152505_, net.minecraft.world.level.block.Blocks.f_152506_,
                net.minecraft.world.level.block.Blocks.f_49995_, net.minecraft.world.level.block.Blocks.f_152467_,
                net.minecraft.world.level.block.Blocks.f_50173_, net.minecraft.world.level.block.Blocks.f_152473_,
                net.minecraft.world.level.block.Blocks.f_50059_, net.minecraft.world.level.block.Blocks.f_152472_,
                net.minecraft.world.level.block.Blocks.f_50089_, net.minecraft.world.level.block.Blocks.f_152474_,
                net.minecraft.world.level.block.Blocks.f_50264_, net.minecraft.world.level.block.Blocks.f_152479_);
    }
}
