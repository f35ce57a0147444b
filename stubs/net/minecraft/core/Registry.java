// Host stand-in (Minecraft): the type that registry keys point at.
package net.minecraft.core;

public interface Registry<T> {
}
