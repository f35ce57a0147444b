/*
 * Drives the mod's client features through Host: inventory sorting and chest transfer by middle
 * click, the chunk map and its forced chunks, the block info HUD, durability tooltips, the soft
 * shading toggle and the spawn and chunk border overlays. Each test logs a fresh player into a
 * freshly started server and places blocks with place(). It steers input with press(), look() and
 * Host clicks. It then reads back inventories, shared fields of NetworkHandler and ClientHandler,
 * or the draw calls that frame() and tint() capture from one rendered frame.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import static com.dornelix.ile_ultime_par_niglostudio.KeyBindings.*;
import static com.dornelix.ile_ultime_par_niglostudio.NetworkHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.*;
import standin.Host;

class ClientFeaturesTest {
    /**
     * The client instance is shared by every test, so a test that changes its screen, hit result
     * or options resets them itself.
     */
    final Minecraft mc = Minecraft.m_91087_();
    ServerPlayer p;
    Block station;

    @BeforeEach
    void login() throws Exception {
        p = Host.login(Host.startServer());
        station = Ile_ultime_par_niglostudio.CRAFTING_STATION.get();
    }

    /**
     * Holds the key for exactly one client tick, so a handler that polls the key sees a single
     * press; two calls flip a toggle twice.
     */
    void press(KeyMapping key) {
        key.setDown(true);
        Host.clientTick();
        key.setDown(false);
    }

    <T> T place(Block b, int x, int y) {
        BlockPos pos = new BlockPos(x, y, 0);
        p.m_9236_().m_46597_(pos, b.m_49966_());
        return (T) p.m_9236_().m_7702_(pos);
    }

    ItemStack st(Block b, int n) { return new ItemStack(b, n); }

    /**
     * Prints the listed slots in the given order with the minecraft: namespace removed, e.g. slots
     * 9 and 0 holding 64 cobblestone and 3 dirt give "[64 cobblestone, 3 dirt]".
     */
    String of(Container c, int... i) { return Arrays.stream(i).mapToObj(n -> c.m_8020_(n) + "").toList().toString().replace("minecraft:", ""); }

    /**
     * The tooltip test reads this against a maximum of 250, so pick(74) shows 176 left.
     */
    ItemStack pick(int d) {
        ItemStack s = new ItemStack(Items.IRON_PICKAXE);
        s.setDamageValue(d);
        return s;
    }

    /**
     * Renders one frame with the mouse at (x, y) and returns every draw call as one string, which
     * assertions search for substrings.
     */
    String frame(int x, int y) {
        return Host.renderFrame(x, y).drawn.toString();
    }

    @Test
    void sortAndTransfer() {
        Container chest = place(Blocks.f_50087_, 2, 71), inv = p.m_150109_();
        place(station, 2, 70);
        inv.m_6836_(0, st(Blocks.f_50493_, 3));
        inv.m_6836_(9, st(Blocks.f_50652_, 40));
        inv.m_6836_(10, st(Blocks.f_50493_, 5));
        inv.m_6836_(11, st(Blocks.f_50652_, 30));
        chest.m_6836_(0, st(Blocks.f_50493_, 4));
        chest.m_6836_(1, st(Blocks.f_50652_, 64));
        // Uses the station at (2, 70, 0), the same block hit(2) points at, so the following clicks
        // land on its screen.
        station.m_6227_(station.m_49966_(), p.m_9236_(), hit(2).m_82425_(), p, InteractionHand.MAIN_HAND, hit(2));
        frame(121, 122);
        // Posting returns true because a handler cancelled the middle click. Sorting merged 40 +
        // 30 cobblestone into 64 and 6 ahead of the dirt in slots 9 to 11, while the 3 dirt in
        // slot 0 stayed put.
        assertTrue(MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(mc.f_91080_, 121, 122, 2)));
        assertEquals("[64 cobblestone, 6 cobblestone, 5 dirt, 3 dirt]", of(inv, 9, 10, 11, 0));
        // With shift down, a middle click at (-7, 55) moves the chest into the inventory: its 4
        // dirt join the 5 in slot 11 to make 9, and its 64 cobblestone top slot 10 up from 6 to
        // 64, with the 6 left over going to empty slot 12. shiftDown is static, so it is cleared
        // afterwards.
        Screen.shiftDown = true;
        frame(-7, 55);
        Host.click(-7, 55, 2);
        Screen.shiftDown = false;
        assertEquals("[64 cobblestone, 9 dirt, 6 cobblestone, 3 dirt][0 air]", of(inv, 10, 11, 12, 0) + of(chest, 1));
    }

    @Test
    void chunkMap() {
        press(OPEN_CHUNK_MAP);
        assertInstanceOf(ChunkMapScreen.class, mc.f_91080_);
        // The level's forced chunk set is held by reference, so later assertions see every change
        // the clicks make.
        Set<Long> forced = p.m_284548_().m_8902_();
        // Cells are 20 pixels and chunk 0 spans x 190 to 209, so x 215 is chunk (215 - 190) / 20 =
        // 1 and y 115 is row 0; a left click forces chunk (1, 0).
        Host.click(215, 115, 0);
        assertEquals(Set.of(ChunkPos.m_45589_(1, 0)), forced);
        assertEquals(forced, forcedChunksClient);
        String g = frame(215, 115);
        // Expected draw calls: the filled forced cell, a white outline on chunk (0, 0), the corner
        // cells at 110,30 and 270,190, which make the grid nine cells from chunk -4 to 4, and the
        // hover label.
        for (String d : new String[] {"fill, x1=210, y1=110, x2=229, y2=129, color=" + 0xAA00FFFF, "outline, x1=190, y1=110, x2=209, y2=129, color=-1,",
                "x1=110, y1=30, x2=129, y2=49, color=" + 0xAA555555, "x1=270, y1=190, x2=289, y2=209", "Chunk: 1, 0 (Chargé)]"}) assertTrue(g.contains(d), d);
        Host.click(215, 115, 1);
        assertTrue(forcedChunksClient.isEmpty());
        // A request for chunk 5 leaves the server set empty.
        INSTANCE.sendToServer(new ChunkLoadPacket(5, 0, true));
        assertTrue(forced.isEmpty());
        // ChunkPos keeps x in the low 32 bits and z in the high ones, so i << 32 adds chunks (0,
        // i) for i = 0 to 24, 25 in all, which is the limit.
        for (long i = 0; i < 25; i++) forced.add(i << 32);
        // A further click is refused with a chat message, and neither set grows.
        Host.click(215, 115, 0);
        assertEquals(25, forced.size());
        assertEquals(forced, forcedChunksClient);
        assertEquals("[§c[Skyblock] Limite de 25 chunks atteinte !]", p.messages + "");
    }

    BlockHitResult hit(int x) {
        return new BlockHitResult(null, Direction.UP, new BlockPos(x, 70, 0), false);
    }

    /**
     * A negative x clears the crosshair target; ten client ticks let the HUD refresh its item list
     * and progress.
     */
    void look(int x) {
        mc.f_91077_ = x < 0 ? null : hit(x);
        for (int i = 0; i < 10; i++) Host.clientTick();
    }

    @Test
    void blockInfoHud() throws Exception {
        String orange = "color=" + 0xFFFFAA00 + ",";
        Container chest = place(Blocks.f_50087_, 0, 70);
        // Nine single stacks in slots 0, 2, ..., 16, of which the HUD lists 8.
        for (int i = 0; i < 9; i++) chest.m_6836_(i * 2, st(Blocks.f_50069_, 1));
        AbstractFurnaceBlockEntity furnace = place(Blocks.FURNACE, 1, 70);
        // 50 of 200 gives the 0.25 progress read later; the chest, with no progress, gives -1.
        furnace.cookingProgress = 50;
        furnace.cookingTotalTime = 200;
        place(station, 2, 70);
        // A pickaxe with 200 damage shows 50 / 250 in red, drawn along with the colour held in
        // orange.
        p.m_150109_().m_6836_(0, pick(200));
        mc.f_91080_ = null;
        p.setPos(1.5, 71, 0.5);
        look(0);
        assertEquals(8, jadeItems.size());
        assertEquals(-1, jadeProgress);
        look(1);
        assertEquals(0.25, jadeProgress);
        String g = frame(0, 0);
        assertTrue(g.contains("block.minecraft.furnace]") && g.contains("§9§oMinecraft]"));
        assertTrue(g.contains("Durabilité: §c50 §r/ 250]") && g.contains(orange));
        // destroyProgress is private, so it is set by reflection. At 0.5 the HUD draws a bar
        // ending at x 200 and drops the orange element; the field is reset before the assertion so
        // later frames are unaffected.
        var field = mc.f_91072_.getClass().getDeclaredField("destroyProgress");
        field.setAccessible(true);
        field.setFloat(mc.f_91072_, 0.5f);
        g = frame(0, 0);
        field.setFloat(mc.f_91072_, 0);
        assertTrue(g.contains("x2=200, y2=58, color=" + 0xFF00FFFF) && !g.contains(orange));
        look(2);
        assertTrue(frame(0, 0).contains("§9§oIle_ultime_par_niglostudio]"));
        // With this option set the frame draws nothing at all.
        mc.f_91066_.f_92062_ = true;
        assertEquals("[]", frame(0, 0));
        mc.f_91066_.f_92062_ = false;
        look(-1);
        assertTrue(jadeItems.isEmpty());
        // From x 20.5 the chest at x 0 is out of range, so the list stays empty and progress stays
        // -1.
        p.setPos(20.5, 71, 0.5);
        look(0);
        assertTrue(jadeItems.isEmpty());
        assertEquals(-1, jadeProgress);
    }

    @Test
    void durabilityTooltip() {
        List<Component> tip = new ArrayList<>();
        // Cobblestone adds no line. Remaining durability 176 gets §a, 175 gets §e and 75 gets §c,
        // so the colour changes between 176 and 175 and again between 175 and 75.
        for (ItemStack s : List.of(st(Blocks.f_50652_, 1), pick(74), pick(75), pick(175))) MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(s, p, tip));
        assertEquals("[§7Durabilité: §a176 §8/ 250, §7Durabilité: §e175 §8/ 250, §7Durabilité: §c75 §8/ 250]", tip.toString());
    }

    float[] tint() {
        // Resetting to white first means the returned colour reflects only what the frame set.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        Host.renderFrame(0, 0);
        return RenderSystem.shaderColor;
    }

    @Test
    void overlaysAndSoftLight() {
        // Both overlay flags are static; clearing them makes the next toggle press turn each one
        // on.
        ClientHandler.showSpawnOverlay = ClientHandler.showChunkBorders = false;
        var gamma = mc.f_91066_.m_231927_();
        press(TOGGLE_SOFT_SHADER);
        // The toggle's starting state is unknown, so a gamma other than 1 after one press means
        // the shader went off, and a second press turns it on.
        if (gamma.get() != 1) press(TOGGLE_SOFT_SHADER);
        assertArrayEquals(new float[] {1.05f, 1.05f, 0.95f, 1}, tint());
        // Switching it off restores a white tint and gamma 0.5.
        press(TOGGLE_SOFT_SHADER);
        assertArrayEquals(new float[] {1, 1, 1, 1}, tint());
        assertEquals(0.5, gamma.get());
        p.setPos(1000.5, 64, 0.5);
        // Vertices come out relative to the player: x -2.5 in v.get(0) is block 998 minus the
        // player's 1000.5.
        for (int[] c : new int[][] {{0, 63}, {3, 63}, {3, 70}, {-2, 60}, {5, 59}, {17, 63}}) place(Blocks.f_50069_, 1000 + c[0], c[1]);
        press(SHOW_SPAWN_OVERLAY);
        Host.renderFrame(0, 0);
        List<float[]> v = Tesselator.m_85913_().lastBatch;
        // Twelve vertices, with v.get(8) carrying a different colour from v.get(0) and v.get(4).
        assertEquals(12, v.size());
        assertArrayEquals(new float[] {-2.5f, -4.6f, -0.5f, 1, 1, 0, 1}, v.get(0), 1e-4f);
        assertArrayEquals(new float[] {-0.5f, -1.6f, -0.5f, 1, 1, 0, 1}, v.get(4), 1e-4f);
        assertArrayEquals(new float[] {2.5f, -1.6f, -0.5f, 1, 0, 0, 1}, v.get(8), 1e-4f);
        press(SHOW_SPAWN_OVERLAY);
        press(SHOW_CHUNK_BORDERS);
        Host.renderFrame(0, 0);
        // Cleared straight after the frame so later frames draw no borders.
        ClientHandler.showChunkBorders = false;
        v = Tesselator.m_85913_().lastBatch;
        // 9 * 72 * 2 = 1296 vertices, so indices 0 and 1295 are the first and the last.
        assertEquals(9 * 72 * 2, v.size());
        assertArrayEquals(new float[] {-24.5f, -65.62f, -16.5f, 1, 0.9f, 0, 1}, v.get(0), 1e-4f);
        assertArrayEquals(new float[] {7.5f, 190.38f, 15.5f, 1, 0.9f, 0, 1}, v.get(1295), 1e-4f);
    }
}
