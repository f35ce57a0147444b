// Host stand-in (Minecraft): a server level, with its forced chunks, world spawn and the particles sent in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Set<Long> forcedChunks = new LinkedHashSet<>();
    public BlockPos spawnPos = new BlockPos(0, 64, 0);
    public final List<SentParticles> particles = new ArrayList<>();

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(server, dimension);
    }

    public Set<Long> m_8902_() {
        return forcedChunks;
    }

    public boolean m_8602_(int chunkX, int chunkZ, boolean add) {
        long chunk = ChunkPos.m_45589_(chunkX, chunkZ);
        return add ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    /**
     * The angle is dropped here; the game keeps it.
     */
    public void m_8733_(BlockPos pos, float angle) {
        spawnPos = pos;
    }

    /**
     * Returns count here; the game returns how many players received them.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return count;
    }
}
