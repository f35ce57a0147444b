// Host stand-in (Minecraft): a block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
