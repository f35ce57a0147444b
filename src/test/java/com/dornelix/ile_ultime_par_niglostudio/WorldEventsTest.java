/*
 * Checks server-side world handlers: blocks made by fluids sometimes turning into ores, crops
 * grown when a player starts sneaking, leaf decay once logs are gone, and vein mining while a key
 * is held. Helpers fill and count inclusive boxes of blocks, put a tool in inventory slot 0 and
 * press the vein miner key on the client so its state reaches NetworkHandler.VEIN_MINER_STATUS.
 * Random outcomes are checked against ranges, the rest against exact counts.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

class WorldEventsTest {
    /**
     * Counts positions in the inclusive box from (c[0], c[1], c[2]) to (c[3], c[4], c[5]) whose
     * state passes t; a 3 by 1 by 3 box gives at most 9.
     */
    static int n(Level l, Predicate<BlockState> t, int... c) {
        int k = 0;
        for (BlockPos q : BlockPos.m_121940_(new BlockPos(c[0], c[1], c[2]), new BlockPos(c[3], c[4], c[5]))) if (t.test(l.m_8055_(q))) k++;
        return k;
    }

    static Predicate<BlockState> is(Block b) {
        return s -> s.m_60713_(b);
    }

    static void key(boolean down) {
        // The new state goes out on the client tick that follows; a test that presses with true
        // releases with false.
        KeyBindings.VEIN_MINER_KEY.setDown(down);
        Host.clientTick();
    }

    /**
     * Returns the same stack that was placed, so its damage can be read after blocks break.
     */
    static ItemStack hold(ServerPlayer p, ItemStack tool) {
        p.m_150109_().m_6836_(0, tool);
        return tool;
    }

    /**
     * Uses the same corner layout as n().
     */
    static void fill(Level l, Block b, int... c) {
        for (BlockPos q : BlockPos.m_121940_(new BlockPos(c[0], c[1], c[2]), new BlockPos(c[3], c[4], c[5]))) l.m_46597_(q, b.m_49966_());
    }

    @Test
    void fluidMadeStoneBecomesAWeightedOreAboutAThirdOfTheTime() throws Exception {
        ServerLevel l = Host.startServer().overworld();
        List<List<Block>> tiers = List.of(List.of(f_49997_, f_152469_, f_49996_, f_152468_, f_152505_, f_152506_),
                List.of(f_49995_, f_152467_, f_50173_, f_152473_, f_50059_, f_152472_), List.of(f_50089_, f_152474_, f_50264_, f_152479_));
        int[] t = new int[3];
        int ores = 0;
        // 3000 placements at separate x positions, cycling through three block types, 1000 each.
        for (int i = 0; i < 3000; i++) {
            Block made = List.of(f_50652_, f_50069_, f_50705_).get(i % 3);
            Block b = Host.fluidPlace(l, new BlockPos(i, 0, 0), made.m_49966_()).m_60734_();
            // Unchanged blocks are skipped; the third type must never be replaced.
            if (b == made) continue;
            assertNotSame(f_50705_, made);
            ores++;
            for (int k = 0; k < 3; k++) if (tiers.get(k).contains(b)) t[k]++;
        }
        // The tier counts must add up to the number of ores.
        assertEquals(ores, t[0] + t[1] + t[2]);
        // Only 2000 placements may change and about a third of them, roughly 667, should; 600 to
        // 800 leaves room for chance.
        assertTrue(ores > 600 && ores < 800, "ores " + ores);
        // The first tier takes 68% to 82% of the ores and the third 4% to 12%.
        assertTrue(t[0] > ores * .68 && t[0] < ores * .82 && t[2] > ores * .04 && t[2] < ores * .12, t[0] + " " + t[2]);
    }

    @Test
    void startingToSneakGrowsNearbyCropsOncePerPress() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        ServerLevel l = p.m_284548_();
        int grown = 0;
        for (int i = 0; i < 20; i++) {
            // Crops are refilled every round so growth from an earlier round does not carry over.
            fill(l, WHEAT, -4, 102, -3, 4, 103, 3);
            p.setShiftKeyDown(true);
            Host.tick(p);
            int sent = l.particles.size();
            // A second tick with sneak still held adds no particles: growth fires on the change to
            // sneaking, not while sneak is held.
            Host.tick(p);
            assertEquals(sent, l.particles.size());
            p.setShiftKeyDown(false);
            Host.tick(p);
            grown += n(l, s -> s.m_60713_(WHEAT) && s.m_61143_(CropBlock.AGE) > 0, -4, 102, -3, 4, 103, 3);
        }
        // One particle per grown crop, summed over all 20 rounds.
        assertEquals(grown, l.particles.size());
        // The bounds take 49 crops per round, growing with a chance between 12% and 28%.
        assertTrue(grown > 20 * 49 * .12 && grown < 20 * 49 * .28, "grown " + grown);
        // Every particle sits at y 102.5 and within 3 blocks of 0.5 on x and z.
        assertTrue(l.particles.stream().allMatch(s -> s.type() == ParticleTypes.f_123748_ && s.y() == 102.5 && Math.abs(s.x() - .5) <= 3 && Math.abs(s.z() - .5) <= 3));
        // The layer under the crops at y 101 must hold no GRASS.
        assertEquals(0, n(l, is(GRASS), -3, 101, -3, 3, 101, 3));
    }

    @Test
    void leavesCutOffFromLogsDecayUnlessPersistentOrWithinSixOfALog() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        ServerLevel l = p.m_284548_();
        BlockPos kept = new BlockPos(-4, 104, 0);
        // One persistent leaf at (-4, 104, 0), then six leaves at x 1 to 6 in a row ending at a
        // log at x 7.
        l.m_46597_(kept, f_50050_.m_49966_().m_61124_(LeavesBlock.f_54419_, true));
        fill(l, f_50050_, 1, 105, 0, 6, 105, 0);
        fill(l, f_49999_, 7, 105, 0, 7, 105, 0);
        Predicate<BlockState> leaf = s -> s.m_204336_(BlockTags.f_13035_);
        // Breaking (-2, 105, 0) leaves 46 leaves in the box; breaking (-2, 104, 0) as well leaves
        // 7, the persistent one plus the six reached from the log at x 7.
        Host.breakBlock(p, new BlockPos(-2, 105, 0));
        assertEquals(46, n(l, leaf, -5, 103, -3, 7, 107, 3));
        Host.breakBlock(p, new BlockPos(-2, 104, 0));
        assertEquals(7, n(l, leaf, -5, 103, -3, 7, 107, 3));
        // The persistent flag survives, and the leaf at x 1, six blocks from the log, is kept.
        assertTrue(l.m_8055_(kept).m_61143_(LeavesBlock.f_54419_) && leaf.test(l.m_8055_(new BlockPos(1, 105, 0))));
    }

    @Test
    void heldKeyVeinMinesOreWithAPickaxeAndTheTreeWithAnAxe() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        ServerLevel l = p.m_284548_();
        key(true);
        assertTrue(NetworkHandler.VEIN_MINER_STATUS.get(p.m_20148_()));
        // Nine ores at y 100, one at (13, 101, 13) touching (12, 100, 12) only at a corner, one
        // apart at x 15, and a different ore on top at (11, 101, 11).
        fill(l, f_49996_, 10, 100, 10, 12, 100, 12);
        fill(l, f_49996_, 13, 101, 13, 13, 101, 13);
        fill(l, f_49996_, 15, 100, 10, 15, 100, 10);
        fill(l, f_49995_, 11, 101, 11, 11, 101, 11);
        ItemStack pick = hold(p, new ItemStack(Items.IRON_PICKAXE));
        // Breaking the centre removes the nine and the corner one, 10 blocks, leaving the one at x
        // 15 and the other ore; the pickaxe takes damage 9, one less than the blocks broken.
        Host.breakBlock(p, new BlockPos(11, 100, 11));
        assertEquals(1, n(l, is(f_49996_), 9, 99, 9, 16, 102, 14));
        assertEquals(1, n(l, is(f_49995_), 11, 101, 11, 11, 101, 11));
        assertEquals(9, pick.m_41773_());
        ItemStack axe = hold(p, new ItemStack(Items.IRON_AXE));
        // An axe on (-2, 101, 0) clears the tree's logs and leaves from the box and takes damage
        // 4, the five logs at y 101 to 105 less one, so leaves cost nothing.
        Host.breakBlock(p, new BlockPos(-2, 101, 0));
        assertEquals(0, n(l, s -> s.m_60713_(f_49999_) || s.m_60713_(f_50050_), -5, 100, -3, 1, 107, 3));
        assertEquals(4, axe.m_41773_());
        key(false);
        assertFalse(NetworkHandler.VEIN_MINER_STATUS.get(p.m_20148_()));
    }

    @Test
    void withoutKeyOrRightToolOneBlockBreaksAndAVeinStopsNearSixtyFour() throws Exception {
        ServerPlayer p = Host.login(Host.startServer());
        ServerLevel l = p.m_284548_();
        key(false);
        // A 5 by 5 by 5 cube of ore, 125 blocks.
        fill(l, f_49996_, 10, 100, 10, 14, 104, 14);
        ItemStack pick = hold(p, new ItemStack(Items.IRON_PICKAXE));
        // Without the key only the hit block breaks, leaving 124.
        Host.breakBlock(p, new BlockPos(10, 100, 10));
        key(true);
        // With the key but a pickaxe on a log, one log breaks, so 4 of the 5 remain.
        Host.breakBlock(p, new BlockPos(-2, 101, 0));
        assertEquals(4, n(l, is(f_49999_), -2, 100, 0, -2, 106, 0));
        hold(p, new ItemStack(Items.IRON_AXE));
        // An axe on ore also breaks a single block: 125 - 2 = 123.
        Host.breakBlock(p, new BlockPos(11, 100, 10));
        assertEquals(123, n(l, is(f_49996_), 10, 100, 10, 14, 104, 14));
        hold(p, pick);
        // The right tool with the key mines a vein that stops between 64 and 90 blocks instead of
        // taking all 123, and damage is again the count broken minus one.
        Host.breakBlock(p, new BlockPos(12, 100, 10));
        int broken = 123 - n(l, is(f_49996_), 10, 100, 10, 14, 104, 14);
        assertTrue(broken >= 64 && broken <= 90, "broken " + broken);
        assertEquals(broken - 1, pick.m_41773_());
        key(false);
    }
}
