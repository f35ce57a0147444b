/*
 * Makes the crafting station a block that owns a CraftingStationBlockEntity. The block creates
 * that entity and opens its menu for the server-side player who uses it. When the block is
 * replaced by a different one, it drops the entity's stored items. The entity is looked up at the
 * block position each time instead of being kept in a field.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CraftingStationBlock extends BaseEntityBlock {

    protected CraftingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only on the server and only for a ServerPlayer. NetworkHooks.openScreen
        // writes pos into the extra data, which CraftingStationMenu's FriendlyByteBuf constructor
        // reads back on the client.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CraftingStationBlockEntity station) {
                NetworkHooks.openScreen(serverPlayer, station, pos);
            }
        }
        // SUCCESS is returned on both sides, even when no matching entity is found at pos.
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CraftingStationBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Items drop only when m_60734_ differs between the old and new state, so a change that
        // keeps that value leaves the stored items in place.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CraftingStationBlockEntity station) {
                station.dropItems();
            }
        }
        // super still runs in every case, after any items have been dropped.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
