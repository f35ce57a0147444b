/*
 * Checks the mod's start-up. Host.load must return the mod id, and the registries must hold the
 * station block, item, block entity type and menu type under the mod's names. The creative tab
 * must list four items and the network channel seven messages, each spawner item must place its
 * spawner, the menu type must open the station screen, and five translated key mappings must be
 * registered. The second test runs Host.main with redirected standard streams and reads the
 * printed title and a command reply.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModLoadTest {
    static ResourceLocation id(String name) {
        // Builds names in the mod's namespace for lookups in the Forge registries.
        return new ResourceLocation(Ile_ultime_par_niglostudio.MODID, name);
    }

    /** The player uses the held item on the face of the block at pos; answers the block entity it made there. */
    static BlockEntity useOn(ServerPlayer player, BlockPos pos, Direction face) {
        // The use result is ignored; callers judge the outcome by the block entity looked up next.
        player.m_21205_().m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(null, face, pos, false)));
        // Returns null when no block entity stands there, which the spawner loop below turns into
        // a null entry.
        return player.m_9236_().m_7702_(pos.m_121945_(face));
    }

    @Test
    void loadsAndRegistersEverything() throws Exception {
        assertEquals(Ile_ultime_par_niglostudio.MODID, Host.load());
        assertTrue(ForgeRegistries.BLOCKS.getValue(id("crafting_station")) instanceof CraftingStationBlock);
        // The station's item is a BlockItem around the very block that was registered.
        assertSame(Ile_ultime_par_niglostudio.CRAFTING_STATION.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("crafting_station"))).getBlock());
        assertSame(Ile_ultime_par_niglostudio.CRAFTING_STATION_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("crafting_station")));
        assertSame(Ile_ultime_par_niglostudio.CRAFTING_STATION_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id("crafting_station")));

        var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id("dornelix_tab"));
        assertSame(Ile_ultime_par_niglostudio.CRAFTING_STATION_ITEM.get(), tab.getIconItem().m_41720_());
        assertEquals("Ile Ultime", tab.getDisplayName().getString());
        // Order matters: the station first, then the cow, sheep and pig spawners.
        assertEquals(List.of("crafting_station", "cow_spawner", "sheep_spawner", "pig_spawner"),
                tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).path()).toList());

        assertEquals(7, NetworkHandler.INSTANCE.registeredMessages());
        ServerPlayer player = Host.login(Host.startServer());
        List<EntityType<?>> placed = new ArrayList<>();
        for (String animal : List.of("cow", "sheep", "pig")) {
            player.m_150109_().m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(id(animal + "_spawner"))));
            // Each spawner goes to x = placed.size(), so the three land at x 0, 1 and 2 and never
            // overlap.
            placed.add(useOn(player, new BlockPos(placed.size(), 100, 5), Direction.UP) instanceof SpawnerBlockEntity s ? s.m_59801_().getEntity() : null);
        }
        assertEquals(List.of(EntityType.f_20557_, EntityType.f_20520_, EntityType.f_20510_), placed);
        player.m_9236_().m_46597_(BlockPos.ZERO, Ile_ultime_par_niglostudio.CRAFTING_STATION.get().m_49966_());
        // A menu built directly on the block entity at the origin; MenuScreens must map its type
        // to CraftingStationScreen.
        var menu = new CraftingStationMenu(1, player.m_150109_(), (CraftingStationBlockEntity) player.m_9236_().m_7702_(BlockPos.ZERO));
        assertInstanceOf(CraftingStationScreen.class, MenuScreens.create(menu, player.m_150109_(), Component.m_237113_("t")));
        // Exactly these five mappings, in this order, must be in the options.
        assertEquals(List.of(KeyBindings.SHOW_SPAWN_OVERLAY, KeyBindings.SHOW_CHUNK_BORDERS, KeyBindings.VEIN_MINER_KEY, KeyBindings.OPEN_CHUNK_MAP,
                KeyBindings.TOGGLE_SOFT_SHADER), Minecraft.m_91087_().f_91066_.keyMappings);
        // A translatable component whose key has no translation shows the key itself, so each key
        // name needs its own entry.
        for (KeyMapping key : Minecraft.m_91087_().f_91066_.keyMappings) assertNotEquals(key.getName(), Component.m_237115_(key.getName()).getString());
    }

    @Test
    void theStartLogsInAndAnswersCommands() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // One command line is fed to Host.main on standard input, and output is captured as
            // UTF-8.
            System.setIn(new ByteArrayInputStream("/listhomes\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Host.main(new String[0]);
        } finally {
            // Restored in finally so that a failing run cannot leave later tests on the replaced
            // streams.
            System.setIn(in);
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        assertTrue(text.contains("[Title] Skyblock Ultime"), text);
        // The echoed command and its chat reply come back to back, the reply of a new player
        // without homes.
        assertTrue(text.contains("> /listhomes\n[Chat] [Skyblock] Vous n'avez aucun home !"), text);
    }
}
