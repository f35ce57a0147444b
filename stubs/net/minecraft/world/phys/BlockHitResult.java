// Host stand-in (Minecraft): a block face the crosshair points at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        // The location and inside flag are dropped here, unlike Minecraft, which keeps both.
        this.direction = direction;
        this.pos = pos;
    }

    public BlockPos m_82425_() { return pos; }
    public Direction getDirection() { return direction; }

    @Override
    public Type m_6662_() {
        return Type.BLOCK;
    }
}
