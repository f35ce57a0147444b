// Host stand-in (Minecraft): the entity types the mod names, registered under minecraft: ids; no entity is simulated.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T> {
    public static final EntityType<?> f_20557_ = register("cow");
    public static final EntityType<?> f_20520_ = register("sheep");
    public static final EntityType<?> f_20510_ = register("pig");
    public static final EntityType<?> f_20479_ = register("spider");
    public static final EntityType<?> f_20524_ = register("skeleton");

    private static EntityType<?> register(String name) {
        // Holds no factory or size, unlike Minecraft's EntityType, which can create its entities.
        EntityType<?> type = new EntityType<>();
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }
}
