/*
 * Builds fixed island shapes in a Level around a given center by writing block states with
 * m_46597_, one public method per island kind. Square islands share generateSquareIsland, which
 * lays a (2r+1) by (2r+1) top layer and two layers beneath it only where m_60795_ holds, then one
 * base block three below the center. Round islands repeat one circular loop inline with a randomly
 * widened edge. The spawn island adds a chest with four stacks and a tree, and the tower island a
 * hollow tower with two spawners, each filled through its block entity right after the block is
 * set.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class IslandGenerator {

    // ===== ÎLE D'ORIGINE =====
    public static void generateSpawnIsland(Level world, BlockPos center) {
        // Radius 7 gives a 15 by 15 square at the center's height.
        generateSquareIsland(world, center, 7, Blocks.f_50440_.m_49966_(),
                Blocks.f_50493_.m_49966_(), Blocks.f_50752_.m_49966_());

        // Coffre de départ avec items essentiels
        BlockPos chestPos = center.m_7918_(2, 1, 0);
        // The chest sits at (2,1,0), clear of the tree at (-2,1,0), whose leaves reach only from x
        // -4 to 0.
        world.m_46597_(chestPos, Blocks.f_50087_.m_49966_());
        // Contents are set only when m_7702_ returns a ChestBlockEntity at that position, so a
        // failed placement just skips the items.
        if (world.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42448_));
            chest.m_6836_(1, new ItemStack(Items.f_41980_, 2));
            chest.m_6836_(2, new ItemStack(Items.f_42406_, 16));
            chest.m_6836_(3, new ItemStack(Items.f_42799_, 2));
        }

        // Générer un arbre de chêne
        generateOakTree(world, center.m_7918_(-2, 1, 0));
    }

    // ===== ÎLE DE LA TOUR =====
    public static void generateTowerIsland(Level world, BlockPos center) {
        // Radius 5 gives an 11 by 11 square; the tower starts one block above it via m_6630_(1).
        generateSquareIsland(world, center, 5, Blocks.f_50069_.m_49966_(),
                Blocks.f_50652_.m_49966_(), Blocks.f_50752_.m_49966_());

        // Générer une tour en pierre avec spawners
        generateTower(world, center.m_6630_(1));
    }

    /**
     * Builds a ring-walled tower 12 layers high with radius 3 in x and z around pos, with floors
     * on three layers, two spawners and a crenel row on top.
     */
    private static void generateTower(Level world, BlockPos pos) {
        int height = 12;
        int radius = 3;

        for (int y = 0; y < height; y++) {
            // Murs de la tour
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    double dist = x * x + z * z;
                    // The ring keeps cells with x²+z² from 4 to 9: (3,0)=9 and (2,2)=8 are wall,
                    // (1,1)=2 is inside, (3,1)=10 is outside.
                    if (dist <= radius * radius && dist >= (radius - 1) * (radius - 1)) {
                        BlockPos p = pos.m_7918_(x, y, z);
                        // Pattern de briques
                        BlockState wall = (y % 3 == 0) ?
                                Blocks.f_50223_.m_49966_() :
                                Blocks.f_50222_.m_49966_();
                        // Layers 0, 3, 6 and 9 take the first block state; all other layers take
                        // the second.
                        world.m_46597_(p, wall);
                    }

                    // Planchers
                    if ((y == 4 || y == 8 || y == 11) && dist < (radius - 1) * (radius - 1)) {
                        // Floor cells have x²+z² below 4, the 3 by 3 middle, so floors never
                        // overlap the wall ring.
                        world.m_46597_(pos.m_7918_(x, y, z), Blocks.f_50705_.m_49966_());
                    }
                }
            }
        }

        // Spawner 1: Araignées (étage 2)
        BlockPos spiderSpawnerPos = pos.m_7918_(0, 4, 0);
        // The spawner replaces the floor block at the middle of layer 4, which works because the
        // floors were written earlier in the loop above.
        world.m_46597_(spiderSpawnerPos, Blocks.f_50085_.m_49966_());
        if (world.m_7702_(spiderSpawnerPos) instanceof SpawnerBlockEntity spawner) {
            // The entity type is set only when the position holds a SpawnerBlockEntity, using the
            // level's random source from m_213780_().
            spawner.m_59801_().m_253197_(EntityType.f_20479_, world, world.m_213780_(), spiderSpawnerPos);
        }

        // Spawner 2: Squelettes (étage 3)
        BlockPos skeletonSpawnerPos = pos.m_7918_(0, 8, 0);
        // Same as the first spawner, on the layer 8 floor.
        world.m_46597_(skeletonSpawnerPos, Blocks.f_50085_.m_49966_());
        if (world.m_7702_(skeletonSpawnerPos) instanceof SpawnerBlockEntity spawner2) {
            spawner2.m_59801_().m_253197_(EntityType.f_20524_, world, world.m_213780_(), skeletonSpawnerPos);
        }

        // Toit en crénelage
        for (int x = -radius; x <= radius; x++) {
            // Crenels go at y = height, the layer just above the last wall layer at y 11.
            for (int z = -radius; z <= radius; z++) {
                // Crenels go only on wall-ring cells with an even x + z, giving alternating blocks
                // standing on the top wall row.
                if (x * x + z * z <= radius * radius && x * x + z * z >= (radius - 1) * (radius - 1) && (x + z) % 2 == 0) {
                    world.m_46597_(pos.m_7918_(x, height, z), Blocks.f_50609_.m_49966_());
                }
            }
        }
    }

    // ===== ÎLE DU PORTAIL =====
    public static void generateEndPortalIsland(Level world, BlockPos center) {
        // Plateforme
        int radius = 5;
        // Unlike the square helper, this 11 by 11 platform overwrites whatever is there at y 0 and
        // y -1, with no m_60795_ check.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos pos = center.m_7918_(x, 0, z);
                world.m_46597_(pos, Blocks.f_50222_.m_49966_());
                // Only y -1 is filled beneath, so the block set next at y -3 under the center
                // stands apart with y -2 untouched.
                world.m_46597_(pos.m_6625_(1), Blocks.f_50224_.m_49966_());
            }
        }

        // Base solide en bedrock
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());

        // Mécanisme du portail End (Cadres vides autour d'une zone)
        BlockPos portalCenter = center.m_6630_(1);
        // The loop places 12 frames, three per side, around the 3 by 3 middle at y +1, each facing
        // toward the middle; the four corners at (±2,±2) stay unset.
        for (int i = -1; i <= 1; i++) {
            world.m_46597_(portalCenter.m_7918_(i, 0, -2),
                    Blocks.f_50258_.m_49966_().m_61124_(EndPortalFrameBlock.f_53042_, Direction.SOUTH));
            world.m_46597_(portalCenter.m_7918_(i, 0, 2),
                    Blocks.f_50258_.m_49966_().m_61124_(EndPortalFrameBlock.f_53042_, Direction.NORTH));
            world.m_46597_(portalCenter.m_7918_(2, 0, i),
                    Blocks.f_50258_.m_49966_().m_61124_(EndPortalFrameBlock.f_53042_, Direction.WEST));
            world.m_46597_(portalCenter.m_7918_(-2, 0, i),
                    Blocks.f_50258_.m_49966_().m_61124_(EndPortalFrameBlock.f_53042_, Direction.EAST));
        }
    }

    // ===== ÎLE DU NETHER =====
    public static void generateNetherIsland(Level world, BlockPos center) {
        // Terre du nether
        generateSquareIsland(world, center, 12, Blocks.f_50134_.m_49966_(),
                Blocks.f_50134_.m_49966_(), Blocks.f_50752_.m_49966_());

        // Un seul tas de verrues du nether sur un petit sol de Soul Sand
        BlockPos wartPos = center.m_7918_(0, 1, 3);
        // The island is a 25 by 25 square with one block state for top and fill; the two blocks
        // here are placed only if the spot one above the surface at z +3 passes m_60795_, the
        // second at the position from m_7494_().
        if (world.m_8055_(wartPos).m_60795_()) {
            world.m_46597_(wartPos, Blocks.f_50135_.m_49966_());
            world.m_46597_(wartPos.m_7494_(), Blocks.f_50200_.m_49966_());
        }
    }

    // ===== ÎLE DU DÉSERT (Sable) =====
    public static void generateSandIsland(Level world, BlockPos center) {
        int radius = 4;
        // Uses the level's shared random source f_46441_, so each call draws fresh values and
        // gives a different outline.
        RandomSource random = world.f_46441_;

        // Plateforme de sable
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // A new value from m_188503_(3) is added to r² for each column, widening the
                // circle unevenly: for radius 4, cell (4,1) has 17 against 16 plus the draw and is
                // kept only when the draw is at least 1.
                if (x * x + z * z <= radius * radius + random.m_188503_(3)) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    // Only the top cell is tested with m_60795_; the block under it is set
                    // whenever the top is placed.
                    if (world.m_8055_(pos).m_60795_()) {
                        world.m_46597_(pos, Blocks.f_49992_.m_49966_());
                        world.m_46597_(pos.m_6625_(1), Blocks.f_50062_.m_49966_());
                    }
                }
            }
        }

        // Base solide
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());
    }

    // ===== ÎLE DE TERRE EN PIERRE (Stone) =====
    public static void generateStoneIsland(Level world, BlockPos center) {
        int radius = 6;
        RandomSource random = world.f_46441_;

        // Plateforme en pierre naturelle
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Same uneven circle with radius 6 and m_188503_(5): cell (6,1) has 37 against 36
                // and needs a draw of at least 1.
                if (x * x + z * z <= radius * radius + random.m_188503_(5)) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    if (world.m_8055_(pos).m_60795_()) {
                        world.m_46597_(pos, Blocks.f_50069_.m_49966_());
                        world.m_46597_(pos.m_6625_(1), Blocks.f_50652_.m_49966_());
                    }
                }
            }
        }

        // Base solide
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());
    }

    // ===== ILE DE TERRE EN BOIS (Forêt) =====
    public static void generateForestIsland(Level world, BlockPos center) {
        int radius = 8;
        RandomSource random = world.f_46441_;

        // Plateforme végétalisée
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Radius 8 with m_188503_(7): cell (8,2) has 68 against 64 and needs a draw of at
                // least 4.
                if (x * x + z * z <= radius * radius + random.m_188503_(7)) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    if (world.m_8055_(pos).m_60795_()) {
                        world.m_46597_(pos, Blocks.f_50599_.m_49966_());
                        world.m_46597_(pos.m_6625_(1), Blocks.f_50493_.m_49966_());
                    }
                }
            }
        }

        // Base solide
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());
    }

    // ===== ÎLE DE GLACE =====
    public static void generateIceIsland(Level world, BlockPos center) {
        int radius = 5;
        RandomSource random = world.f_46441_;

        // Plateforme de glace
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Radius 5 with m_188503_(4): cell (5,1) has 26 against 25 and needs a draw of at
                // least 1.
                if (x * x + z * z <= radius * radius + random.m_188503_(4)) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    if (world.m_8055_(pos).m_60795_()) {
                        world.m_46597_(pos, Blocks.f_50126_.m_49966_());
                        world.m_46597_(pos.m_6625_(1), Blocks.f_50354_.m_49966_());
                    }
                }
            }
        }

        // Base solide
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());
    }

    // ===== ÎLE D'ARGILE =====
    public static void generateClayIsland(Level world, BlockPos center) {
        int radius = 5;
        RandomSource random = world.f_46441_;

        // Plateforme d'argile
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Same radius and draw as the ice island, with different block states.
                if (x * x + z * z <= radius * radius + random.m_188503_(4)) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    if (world.m_8055_(pos).m_60795_()) {
                        world.m_46597_(pos, Blocks.f_50129_.m_49966_());
                        world.m_46597_(pos.m_6625_(1), Blocks.f_50352_.m_49966_());
                    }
                }
            }
        }

        // Base solide
        world.m_46597_(center.m_6625_(3), Blocks.f_50752_.m_49966_());
    }

    // ===== ÎLE DE L'END =====
    public static void generateEndIsland(Level world, BlockPos center) {
        // Radius 7 square with one block state for both top and fill layers.
        generateSquareIsland(world, center, 7, Blocks.f_50259_.m_49966_(),
                Blocks.f_50259_.m_49966_(), Blocks.f_50752_.m_49966_());
    }

    // ===== Utilitaires =====

    private static void generateSquareIsland(Level world, BlockPos center, int radius, BlockState surfaceBlock, BlockState fillBlock, BlockState baseBlock) {
        // Each column writes its top at y 0 and fill at y -1 and y -2, each only where m_60795_
        // holds at that spot, so blocks already present are kept; the base block at y -3 under the
        // center is written regardless.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos pos = center.m_7918_(x, 0, z);

                if (world.m_8055_(pos).m_60795_()) {
                    world.m_46597_(pos, surfaceBlock);
                }
                if (world.m_8055_(pos.m_6625_(1)).m_60795_()) {
                    world.m_46597_(pos.m_6625_(1), fillBlock);
                }
                if (world.m_8055_(pos.m_6625_(2)).m_60795_()) {
                    world.m_46597_(pos.m_6625_(2), fillBlock);
                }
            }
        }

        // Bloc d'ancrage unique sous le centre de l'île
        world.m_46597_(center.m_6625_(3), baseBlock);
    }

    /**
     * Trunk of five blocks from y 0 to 4, two leaf layers at y 3 and 4, then one leaf block at y 5
     * over the trunk.
     */
    private static void generateOakTree(Level world, BlockPos pos) {
        for (int i = 0; i < 5; i++) {
            world.m_46597_(pos.m_6630_(i), Blocks.f_49999_.m_49966_());
        }
        BlockPos leafCenter = pos.m_6630_(3);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y <= 1; y++) {
                    // Skipping the four (±2,±2) corners leaves 21 positions per leaf layer.
                    if (Math.abs(x) == 2 && Math.abs(z) == 2) continue;
                    BlockPos leafPos = leafCenter.m_7918_(x, y, z);
                    // The m_60795_ check keeps leaves from replacing the trunk blocks at y 3 and
                    // 4.
                    if (world.m_8055_(leafPos).m_60795_()) {
                        world.m_46597_(leafPos, Blocks.f_50050_.m_49966_());
                    }
                }
            }
        }
        world.m_46597_(pos.m_6630_(5), Blocks.f_50050_.m_49966_());
    }
}
