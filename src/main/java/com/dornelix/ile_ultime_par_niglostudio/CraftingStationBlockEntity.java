/*
 * Holds the station's nine stored item stacks and provides its menu. The ItemStackHandler is the
 * single store for those items: CraftingStationMenu binds its grid slots to it, it is written and
 * read under the "Inventory" tag, neighbours reach it through the item-handler capability, and
 * dropItems spills it when the block goes away.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CraftingStationBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Nine slots, indices 0-8, one per cell of the 3x3 grid. Every content change calls m_6596_ on
     * the owning entity.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    /**
     * Returned by every capability query, always wrapping this same inventory instance. It is
     * invalidated when the entity is removed, and made anew if the entity comes back.
     */
    private LazyOptional<IItemHandler> lazyHandler = LazyOptional.of(() -> inventory);

    public CraftingStationBlockEntity(BlockPos pos, BlockState state) {
        super(Ile_ultime_par_niglostudio.CRAFTING_STATION_BE.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Ile Ultime Crafting Station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new CraftingStationMenu(id, inv, this);
    }

    /**
     * Each of the nine stacks is passed to m_18992_ at the block's x, y, z coordinates, empty ones
     * included.
     */
    public void dropItems() {
        for (int i = 0; i < inventory.getSlots(); i++) {
            Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), inventory.getStackInSlot(i));
        }
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Reads the compound that m_183515_ writes under the same "Inventory" key, so the two keys
        // must stay equal.
        inventory.deserializeNBT(nbt.m_128469_("Inventory"));
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("Inventory", inventory.serializeNBT());
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the item-handler capability is answered here, for every side including null; all
        // others fall through to super.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        lazyHandler = LazyOptional.of(() -> inventory);
    }
}
