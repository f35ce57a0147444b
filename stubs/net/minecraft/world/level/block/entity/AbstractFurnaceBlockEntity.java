// Host stand-in (Minecraft): a furnace's three slots and its cooking progress; nothing burns.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public int cookingProgress;
    public int cookingTotalTime;

    public AbstractFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.FURNACE, pos, state, 3);
    }

    /**
     * Saves no items or burn time, unlike the game's furnace.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
    }
}
