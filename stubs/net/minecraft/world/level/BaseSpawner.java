// Host stand-in (Minecraft): a spawner's settings and the entity it spawns, saved and loaded; nothing spawns.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class BaseSpawner {
    private EntityType<?> entity;
    /** The game's defaults, by their saved names. */
    private final Map<String, Short> settings = new LinkedHashMap<>(Map.of("Delay", (short) 20, "MinSpawnDelay", (short) 200,
            "MaxSpawnDelay", (short) 800, "SpawnCount", (short) 4, "MaxNearbyEntities", (short) 6, "RequiredPlayerRange", (short) 16, "SpawnRange", (short) 4));

    /**
     * Only records the type, ignoring the other arguments.
     */
    public void m_253197_(EntityType<?> type, Level level, RandomSource random, BlockPos pos) {
        entity = type;
    }

    public EntityType<?> getEntity() {
        return entity;
    }

    /**
     * Writes no SpawnPotentials list, which the game's spawner saves beside SpawnData.
     */
    public void save(CompoundTag tag) {
        settings.forEach(tag::m_128376_);
        if (entity != null) {
            CompoundTag id = new CompoundTag();
            id.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(entity).toString());
            CompoundTag spawnData = new CompoundTag();
            spawnData.m_128365_("entity", id);
            tag.m_128365_("SpawnData", spawnData);
        }
    }

    public void load(CompoundTag tag) {
        settings.replaceAll((key, value) -> tag.m_128441_(key) ? tag.getShort(key) : value);
        String id = tag.m_128469_("SpawnData").m_128469_("entity").m_128461_("id");
        if (!id.isEmpty()) entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
    }
}
