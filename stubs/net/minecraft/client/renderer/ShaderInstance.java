// Host stand-in (Minecraft): a shader, by name; nothing is compiled.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
