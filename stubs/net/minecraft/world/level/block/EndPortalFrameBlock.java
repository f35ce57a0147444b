// Host stand-in (Minecraft): an end portal frame, facing a direction.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class EndPortalFrameBlock extends Block {
    public static final Property<Direction> f_53042_ = new Property<>("facing");

    public EndPortalFrameBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.m_61124_(f_53042_, Direction.NORTH);
    }
}
