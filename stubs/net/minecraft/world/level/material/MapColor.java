// Host stand-in (Minecraft): a block's colour on maps.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor f_283825_ = new MapColor(13);
}
