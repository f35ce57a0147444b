/*
 * Places block Blocks.f_50085_ at the clicked position offset by the context's direction, but only
 * where the current state passes m_60795_. When that block yields a SpawnerBlockEntity, it sets
 * the entity to this item's type and gives it fixed timing and range values. It then sends the new
 * block entity data to a ServerPlayer user and consumes one item unless the user's f_35937_ flag
 * is set.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;

public class AnimalSpawnerItem extends Item {
    /**
     * The entity type written into each spawner this item creates, fixed when the item is
     * constructed.
     */
    private final EntityType<?> type;

    public AnimalSpawnerItem(Properties properties, EntityType<?> type) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        
        // On any other target nothing is placed or consumed, and FAIL is returned.
        if (level.m_8055_(pos).m_60795_()) {
            level.m_46597_(pos, Blocks.f_50085_.m_49966_());
            // If the placed block has no SpawnerBlockEntity, configuration is skipped but the item
            // is still consumed below.
            if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
                spawner.m_59801_().m_253197_(type, level, level.m_213780_(), pos);
                
                // The spawner's data is taken as a tag, these fields are overwritten as shorts,
                // and the tag is passed back in, so they replace the values held after the type
                // was set.
                CompoundTag tag = spawner.m_187480_();
                tag.m_128376_("SpawnCount", (short) 1);
                tag.m_128376_("MaxNearbyEntities", (short) 4);
                tag.m_128376_("SpawnRange", (short) 4);
                tag.m_128376_("Delay", (short) 20);
                tag.m_128376_("MinSpawnDelay", (short) 200);
                tag.m_128376_("MaxSpawnDelay", (short) 800);
                tag.m_128376_("RequiredPlayerRange", (short) 16);
                spawner.m_142466_(tag);

                spawner.m_6596_();
                if (!level.f_46443_ && context.m_43723_() instanceof ServerPlayer sp) {
                    sp.f_8906_.m_9829_(ClientboundBlockEntityDataPacket.m_195640_(spawner));
                }
                level.m_7260_(pos, Blocks.f_50085_.m_49966_(), Blocks.f_50085_.m_49966_(), 3);
            }
            if (!context.m_43723_().m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.FAIL;
    }
}
