// Host stand-in (Minecraft): a tag with its members bound in place, as the game's data would bind them.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
    @SafeVarargs
    public static <T> TagKey<T> of(String id, T... values) {
        return new TagKey<>(new ResourceLocation(id), Set.of(values));
    }
}
