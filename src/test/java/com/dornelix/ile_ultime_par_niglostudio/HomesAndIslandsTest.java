/*
 * Covers the home commands and the islands built when a player first reaches each dimension.
 * Commands run through Host.command, and said() returns the last chat line without formatting
 * codes. Homes are checked in the player's persistent data, after teleports and after a respawn.
 * The island tests log players in or move them between the overworld, the nether and the end, then
 * check blocks at fixed coordinates, the starting chest, spawners, portal frames, the spawn point
 * and title packets, and that a later arrival rebuilds nothing.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import standin.Host;

class HomesAndIslandsTest {
    static String said(ServerPlayer player, String line) {
        Host.command(player, line);
        // The regex "§." drops each formatting marker with the character after it, so
        // "§c[Skyblock] ..." becomes "[Skyblock] ...".
        return player.messages.get(player.messages.size() - 1).getString().replaceAll("§.", "");
    }

    static Block at(Level level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void homesAreSavedListedReachedAndKeptOnRespawn() throws Exception {
        MinecraftServer server = Host.startServer();
        ServerPlayer player = Host.login(server);
        ServerLevel overworld = server.overworld();
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        player.setPos(3.7, 101, -2.2);
        assertEquals("[Skyblock] Home 'base' enregistré !", said(player, "/sethome base"));
        player.setPos(5.2, 101, 6.9);
        // Saving "base" again replaces the first position, and /sethome with no name stores a home
        // called "home".
        said(player, "/sethome base");
        said(player, "/sethome");
        assertEquals("[Skyblock] Vos homes : base, home", said(player, "/listhomes"));
        // Homes sit under PlayerPersisted, then DornelixHomes, then the home name, with the
        // dimension id in "dim".
        assertEquals("minecraft:overworld", player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("DornelixHomes").m_128469_("base").m_128461_("dim"));

        // Leaving from the nether with yaw 30 and pitch 10 shows that /home changes dimension and
        // keeps the rotation.
        player.m_8999_(nether, 0.5, 101, 0.5, 30f, 10f);
        assertEquals("[Skyblock] Téléportation vers 'base'...", said(player, "/home base"));
        assertSame(overworld, player.m_9236_());
        // The saved 5.2, 6.9 comes back as block centre 5.5, 6.5 (floor plus 0.5 on x and z), with
        // y kept at 101.
        assertEquals(List.of(5.5, 101.0, 6.5, 30f, 10f), List.of(player.getX(), player.getY(), player.getZ(), player.m_146908_(), player.m_146909_()));
        assertEquals("[Skyblock] Le home 'nope' n'existe pas !", said(player, "/home nope"));

        // The respawned player object still lists both homes, while a new player without homes
        // gets the empty message.
        ServerPlayer respawned = Host.respawn(player);
        assertEquals("[Skyblock] Vos homes : base, home", said(respawned, "/listhomes"));
        assertEquals("[Skyblock] Vous n'avez aucun home !", said(Host.login(server), "/listhomes"));
    }

    @Test
    void firstLoginBuildsTheIslandsOnce() throws Exception {
        MinecraftServer server = Host.startServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = Host.login(server);
        // Sample blocks of the overworld island, ending with an air position at (8, 100, 0).
        assertEquals(List.of(Blocks.f_50440_, Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50752_, Blocks.AIR),
                List.of(at(level, 7, 100, -7), at(level, -7, 100, 7), at(level, 0, 99, 0), at(level, 7, 98, 7), at(level, 0, 97, 0), at(level, 8, 100, 0)));
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(new BlockPos(2, 101, 0));
        // The starting chest at (2, 101, 0) is compared as strings, slots 0 to 3 in order.
        assertEquals(List.of(new ItemStack(Items.f_42448_), new ItemStack(Items.f_41980_, 2), new ItemStack(Items.f_42406_, 16), new ItemStack(Items.f_42799_, 2)).toString(),
                List.of(chest.m_8020_(0), chest.m_8020_(1), chest.m_8020_(2), chest.m_8020_(3)).toString());
        // One block type fills the column from y 101 to 105 at (-2, 0); the type at (-4, 104, 1)
        // also sits at (-2, 106, 0).
        for (int y = 101; y <= 105; y++) assertSame(Blocks.f_49999_, at(level, -2, y, 0));
        assertEquals(List.of(Blocks.f_50050_, Blocks.f_50050_, Blocks.AIR), List.of(at(level, -4, 104, 1), at(level, -2, 106, 0), at(level, -4, 104, 2)));
        // Remote islands lie 150 blocks out along each axis and at (200, 200), and each of these,
        // plus those at (300, 300) and (0, -300), has the same block at y 97.
        assertEquals(List.of(Blocks.f_49992_, Blocks.f_50069_, Blocks.f_50599_, Blocks.f_50126_, Blocks.f_50129_),
                List.of(at(level, 150, 100, 0), at(level, -150, 100, 0), at(level, 0, 100, 150), at(level, 0, 100, -150), at(level, 200, 100, 200)));
        for (BlockPos c : List.of(new BlockPos(150, 97, 0), new BlockPos(-150, 97, 0), new BlockPos(0, 97, 150), new BlockPos(0, 97, -150), new BlockPos(200, 97, 200), new BlockPos(300, 97, 300), new BlockPos(0, 97, -300)))
            assertSame(Blocks.f_50752_, level.m_8055_(c).m_60734_());
        int frames = 0;
        // Scans the 7 by 7 layer at y 101 around (300, 300); each frame's facing must point to a
        // position within one block of the centre, and there must be 12 frames.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(297, 101, 297), new BlockPos(303, 101, 303))) {
            if (!level.m_8055_(p).m_60713_(Blocks.f_50258_)) continue;
            BlockPos inside = p.m_121945_(level.m_8055_(p).m_61143_(EndPortalFrameBlock.f_53042_));
            assertTrue(Math.abs(inside.m_123341_() - 300) <= 1 && Math.abs(inside.m_123343_() - 300) <= 1, p + " faces away");
            frames++;
        }
        assertEquals(12, frames);
        // Two stacked spawners at (0, 105, -300) and (0, 109, -300) with different entity types.
        assertSame(EntityType.f_20479_, ((SpawnerBlockEntity) level.m_7702_(new BlockPos(0, 105, -300))).m_59801_().getEntity());
        assertSame(EntityType.f_20524_, ((SpawnerBlockEntity) level.m_7702_(new BlockPos(0, 109, -300))).m_59801_().getEntity());
        List<Block> underCrenels = new java.util.ArrayList<>();
        // Collects the block at y 112 under every matching block in the 7 by 7 layer at y 113
        // around (0, -300); there must be 8, all of one type.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, 113, -303), new BlockPos(3, 113, -297)))
            if (level.m_8055_(p).m_60713_(Blocks.f_50609_)) underCrenels.add(at(level, p.m_123341_(), 112, p.m_123343_()));
        assertEquals(java.util.Collections.nCopies(8, Blocks.f_50222_), underCrenels);

        // The spawn point is block (0, 101, 0), and the player stands at its centre.
        assertEquals(new BlockPos(0, 101, 0), level.spawnPos);
        assertEquals(List.of(0.5, 101.0, 0.5), List.of(player.getX(), player.getY(), player.getZ()));
        // The first three packets: title timing 20, 160, 20 ticks, then the title text, then the
        // subtitle.
        assertEquals(List.of(new ClientboundSetTitlesAnimationPacket(20, 160, 20), "§6§lSkyblock Ultime", "§ePar Exemple Games"),
                List.of(player.f_8906_.sent.get(0), ((ClientboundSetTitleTextPacket) player.f_8906_.sent.get(1)).text().getString(),
                        ((ClientboundSetSubtitleTextPacket) player.f_8906_.sent.get(2)).text().getString()));

        // Clearing the chest before a second login shows the island is not rebuilt: that player
        // gets no packets and the position stays air.
        level.m_46597_(new BlockPos(2, 101, 0), Blocks.AIR.m_49966_());
        ServerPlayer second = Host.login(server);
        assertTrue(second.f_8906_.sent.isEmpty());
        assertSame(Blocks.AIR, at(level, 2, 101, 0));
    }

    @Test
    void firstArrivalInTheNetherAndTheEndBuildsTheirIsland() throws Exception {
        MinecraftServer server = Host.startServer();
        ServerPlayer player = Host.login(server);
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        ServerLevel end = server.m_129880_(Level.f_46430_);
        // The first teleport into the nether builds its island around the same origin.
        player.m_8999_(nether, 0.5, 101, 0.5, 0f, 0f);
        assertEquals(List.of(Blocks.f_50134_, Blocks.f_50134_, Blocks.f_50135_, Blocks.f_50200_, Blocks.f_50752_),
                List.of(at(nether, 12, 100, -12), at(nether, 0, 98, 0), at(nether, 0, 101, 3), at(nether, 0, 102, 3), at(nether, 0, 97, 0)));
        said(player, "/sethome n");
        // After home "n" is saved, a block is removed; returning through /home must not restore
        // it, so a level is built once.
        nether.m_46597_(new BlockPos(0, 102, 3), Blocks.AIR.m_49966_());
        player.m_8999_(server.overworld(), 0.5, 101, 0.5, 0f, 0f);
        said(player, "/home n");
        assertSame(nether, player.m_9236_());
        assertSame(Blocks.AIR, at(nether, 0, 102, 3));

        player.m_8999_(end, 0.5, 101, 0.5, 0f, 0f);
        assertEquals(List.of(Blocks.f_50259_, Blocks.f_50259_, Blocks.f_50752_, Blocks.AIR),
                List.of(at(end, -7, 100, 7), at(end, 0, 98, 0), at(end, 0, 97, 0), at(end, 8, 100, 0)));
        // The same holds for the end: a cleared block stays air after leaving and coming back.
        end.m_46597_(new BlockPos(0, 100, 0), Blocks.AIR.m_49966_());
        player.m_8999_(nether, 0.5, 101, 0.5, 0f, 0f);
        player.m_8999_(end, 0.5, 101, 0.5, 0f, 0f);
        assertSame(Blocks.AIR, at(end, 0, 100, 0));
    }
}
