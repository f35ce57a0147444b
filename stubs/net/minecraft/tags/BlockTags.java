// Host stand-in (Minecraft): the block tags the mod reads, holding the stand-in's logs and leaves.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = TagKey.of("logs", Blocks.f_49999_);
    public static final TagKey<Block> f_13035_ = TagKey.of("leaves", Blocks.f_50050_);
}
