// Host stand-in (Minecraft): a value that can be put in a compound tag.
package net.minecraft.nbt;

public interface Tag {
}
