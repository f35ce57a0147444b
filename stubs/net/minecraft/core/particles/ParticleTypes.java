// Host stand-in (Minecraft): the particle kinds the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123748_ = new ParticleOptions("minecraft:happy_villager");
}
