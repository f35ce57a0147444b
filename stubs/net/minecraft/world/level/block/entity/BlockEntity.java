// Host stand-in (Minecraft): a block entity, saved to and loaded from a compound tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntity {
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private final BlockEntityType<?> type;
    private final BlockState blockState;
    public int changes;
    private boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public Level m_58904_() { return f_58857_; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState getBlockState() { return blockState; }
    public void setLevel(Level level) { f_58857_ = level; }

    /** Counts the changes the level would have to save. */
    public void m_6596_() {
        // Only a counter here; in Minecraft this also tells the level the chunk needs saving and
        // updates neighbours' comparator signals.
        changes++;
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        // A type with no registry key is saved without an id here, while Minecraft throws instead.
        if (ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type) != null) tag.m_128359_("id", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type).toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    public boolean m_58901_() { return remove; }

    /** The entity leaves the level; as Forge does, its capabilities are invalidated. */
    public void m_7651_() {
        remove = true;
        invalidateCaps();
    }

    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return getCapability(capability, null);
    }
}
