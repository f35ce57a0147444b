// Host stand-in (Minecraft): the level and position a menu belongs to.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    void m_39292_(BiConsumer<Level, BlockPos> task);

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return task -> task.accept(level, pos);
    }
}
