// Host stand-in (Minecraft): leaves, persistent when a player placed them.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {
    public static final Property<Boolean> f_54419_ = new Property<>("persistent");

    public LeavesBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.m_61124_(f_54419_, false);
    }
}
