/*
 * Checks the crafting station block, its menu and screen, and the animal spawner items. open()
 * sets the station at POS and at POS.m_7495_(), puts a container or air at EAST, uses the block as
 * the player and returns the server menu that the use opened. The tests move stacks with quick
 * moves, save and reload the block entity, replace the block and compare the screen's draw calls.
 * The spawner test places items through ModLoadTest.useOn and reads the spawner's tag and the
 * packets sent to the player.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;
import standin.Host;

class CraftingStationTest {
    /**
     * POS holds the station; EAST is the neighbour that open() fills with a container or air.
     */
    static final BlockPos POS = new BlockPos(3, 104, 3), EAST = new BlockPos(4, 104, 3);

    static CraftingStationMenu open(ServerPlayer p, boolean chest) {
        Level level = p.m_9236_();
        var state = Ile_ultime_par_niglostudio.CRAFTING_STATION.get().m_49966_();
        level.m_46597_(POS.m_7495_(), state);
        // The neighbour is set before the block is used, so the menu built on use has a side
        // inventory only when a container is there.
        level.m_46597_(EAST, (chest ? Blocks.f_50087_ : Blocks.AIR).m_49966_());
        level.m_46597_(POS, state);
        state.m_60734_().m_6227_(state, level, POS, p, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, POS, false));
        return (CraftingStationMenu) p.f_36096_;
    }

    @Test
    void spawnerItemPlacesAConfiguredSpawner() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        p.m_150109_().m_6836_(0, new ItemStack(Ile_ultime_par_niglostudio.COW_SPAWNER.get(), 3));
        // Used on the top face of POS, the item places the spawner at POS.m_7494_(), the position
        // the packet below must carry.
        var s = (SpawnerBlockEntity) ModLoadTest.useOn(p, POS, Direction.UP);
        assertEquals(net.minecraft.world.entity.EntityType.f_20557_, s.m_59801_().getEntity());
        var tag = s.m_187480_();
        List<String> keys = List.of("SpawnCount", "MaxNearbyEntities", "SpawnRange", "Delay", "MinSpawnDelay", "MaxSpawnDelay", "RequiredPlayerRange");
        // The shorts are read in key order: SpawnCount 1, MaxNearbyEntities 4, SpawnRange 4, Delay
        // 20, MinSpawnDelay 200, MaxSpawnDelay 800, RequiredPlayerRange 16.
        assertEquals(List.of(1, 4, 4, 20, 200, 800, 16), keys.stream().map(k -> (int) tag.getShort(k)).toList());
        var sent = (ClientboundBlockEntityDataPacket) p.f_8906_.sent.get(p.f_8906_.sent.size() - 1);
        assertEquals(POS.m_7494_(), sent.pos());
        assertEquals(1, sent.tag().getShort("SpawnCount"));
        // Placing used up one item, 3 → 2.
        assertEquals(2, p.m_21205_().m_41613_());
        // With this ability flag set, placing at EAST leaves the count at 2; the flag is cleared
        // so the next use counts again.
        p.m_150110_().f_35937_ = true;
        ModLoadTest.useOn(p, EAST, Direction.UP);
        assertEquals(2, p.m_21205_().m_41613_());
        p.m_150110_().f_35937_ = false;
        int packets = p.f_8906_.sent.size();
        // A second use on POS, where the spawner now sits, returns FAIL, keeps the existing block
        // entity and count, and sends no packet.
        assertEquals(InteractionResult.FAIL, p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, POS, false))));
        assertSame(s, p.m_9236_().m_7702_(POS.m_7494_()));
        assertEquals(2, p.m_21205_().m_41613_());
        assertEquals(packets, p.f_8906_.sent.size());
    }

    @Test
    void stationOpensCraftsAndMovesStacks() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        CraftingStationMenu m = open(p, true);
        // The client screen holds its own menu: 73 slots, 27 of them for the side inventory.
        var client = ((CraftingStationScreen) Minecraft.m_91087_().f_91080_).getMenu();
        assertNotSame(m, client);
        assertEquals(List.of(73, 27), List.of(client.f_38839_.size(), client.sideInventorySize));
        var station = (CraftingStationBlockEntity) p.m_9236_().m_7702_(POS);
        var chest = (net.minecraft.world.Container) p.m_9236_().m_7702_(EAST);
        chest.m_6836_(0, new ItemStack(Blocks.f_49999_, 5));
        p.m_150109_().m_6836_(0, new ItemStack(Blocks.f_49999_, 2));
        // Grid slots are 0 to 8 and the result is 9, and menu slot 64 holds inventory slot 0;
        // quick moving its 2 logs puts them in grid slot 0, which shows 4 planks as the result.
        m.m_7648_(p, 64);
        assertEquals("2 minecraft:oak_log", station.inventory.getStackInSlot(0).toString());
        assertEquals("4 minecraft:oak_planks", m.f_38839_.get(9).m_7993_().toString());
        // Quick moving the result crafts once: one log is used, 2 → 1, and the 4 planks go to
        // inventory slot 8.
        m.m_7648_(p, 9);
        assertEquals("1 minecraft:oak_log", station.inventory.getStackInSlot(0).toString());
        assertEquals("4 minecraft:oak_planks", p.m_150109_().m_8020_(8).toString());
        // Moving side slot 10 (5 logs) and grid slot 0 (1 log) back gathers 5 + 1 = 6 logs in
        // inventory slot 7, empties both sources and clears the result.
        m.m_7648_(p, 10);
        m.m_7648_(p, 0);
        assertEquals("6 minecraft:oak_log", p.m_150109_().m_8020_(7).toString());
        assertTrue(chest.m_8020_(0).m_41619_() && station.inventory.getStackInSlot(0).m_41619_());
        assertTrue(m.f_38839_.get(9).m_7993_().m_41619_());
        // The recipe is added straight to the server's list; after the result is taken, grid slot
        // 0 holds one minecraft:bucket.
        p.m_20194_().m_129894_().recipes.add(new ShapelessRecipe(new ItemStack(Items.f_42406_), Items.f_42448_));
        m.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42448_));
        m.m_7648_(p, 9);
        assertEquals("1 minecraft:bucket", station.inventory.getStackInSlot(0).toString());
        // The menu stays valid while the side container exists; turning EAST to air ends it.
        assertTrue(m.m_6875_(p));
        p.m_9236_().m_46597_(EAST, Blocks.AIR.m_49966_());
        assertFalse(m.m_6875_(p));
    }

    @Test
    void storedStacksAreSavedOfferedAndSpilled() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        CraftingStationMenu m = open(p, false);
        // Without a container the menu has 46 = 10 station slots + 36 player slots.
        assertEquals(46, m.f_38839_.size());
        var station = (CraftingStationBlockEntity) p.m_9236_().m_7702_(POS);
        m.f_38839_.get(4).m_5852_(new ItemStack(Blocks.f_49999_, 3));
        // A new block entity loaded from the original's saved tag must show the same stack in slot
        // 4.
        var copy = new CraftingStationBlockEntity(POS, station.getBlockState());
        copy.m_142466_(station.m_187480_());
        assertEquals("3 minecraft:oak_log", copy.inventory.getStackInSlot(4).toString());
        // The item handler from the north side is the station's own inventory object.
        var offered = station.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH);
        assertSame(station.inventory, offered.orElse(null));
        assertTrue(m.m_6875_(p));
        // Replacing the station ends the menu, invalidates the handler and drops the 3 stored logs
        // into the level.
        p.m_9236_().m_46597_(POS, Blocks.f_50069_.m_49966_());
        assertFalse(m.m_6875_(p) || offered.isPresent());
        assertEquals("[3 minecraft:oak_log]", p.m_9236_().droppedItems.toString());
    }

    @Test
    void screenDrawsPanelSlotsLabelsAndSidePanel() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        // Runs once with and once without a container at EAST, with the same player.
        for (boolean chest : new boolean[] {true, false}) {
            open(p, chest);
            var screen = (CraftingStationScreen) Minecraft.m_91087_().f_91080_;
            List<Drawn> d = Host.renderFrame(0, 0).drawn;
            // Main panel, 176 by 166 pixels, with its top left at (112, 37).
            assertTrue(d.contains(new Drawn("fill", 112, 37, 288, 203, 0xFFC6C6C6, null)));
            for (var s : screen.getMenu().f_38839_) {
                // Each slot gets an 18-pixel backing set 1 pixel up and left of it, except result
                // slot 9, which gets 26 pixels set 5 out.
                int o = s.index == 9 ? 5 : 1, w = s.index == 9 ? 26 : 18;
                assertTrue(d.contains(new Drawn("fill", 112 + s.x - o, 37 + s.y - o, 112 + s.x - o + w, 37 + s.y - o + w, 0xFF8B8B8B, null)), s.index + "");
            }
            List<String> texts = d.stream().filter(x -> x.kind().equals("text")).map(Drawn::text).toList();
            assertTrue(texts.containsAll(List.of("Ile Ultime Crafting Station", p.m_150109_().getDisplayName().getString())));
            // The side panel and its "Coffre" label are drawn exactly when a container is present.
            assertEquals(chest, d.contains(new Drawn("fill", -8, 37, 114, 141, 0xFFC6C6C6, null)));
            assertEquals(chest, d.contains(new Drawn("text", -1, 43, 35, 52, 0x404040, "Coffre")));
        }
    }
}
