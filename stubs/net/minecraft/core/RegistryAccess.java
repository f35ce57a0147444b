// Host stand-in (Minecraft): the registries a recipe may read while it is assembled; the stand-in's recipes read none.
package net.minecraft.core;

public class RegistryAccess {
}
