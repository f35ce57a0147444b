/*
 * Adds skyblock gameplay to a Forge server through static event handlers and private helpers that
 * share a few static fields. The /sethome, /home and /listhomes commands keep named homes in the
 * player's persistent "PlayerPersisted" tag, which is copied across player clones. Logging into
 * the overworld, or entering the Nether or End, builds the islands if a marker block is missing.
 * Other handlers turn some fluid-made stone into random ores, grow plants when a player starts
 * sneaking, clear floating leaves after a log or leaf breaks, and vein mine logs or ores while a
 * per-player key flag is set.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ile_ultime_par_niglostudio")
public class ModEvents {

    /**
     * True only while veinMine runs, so onBlockBreak returns at once for any break event that
     * arrives during that call.
     */
    private static boolean isVeinMining = false;
    /**
     * The three ore tiers stay null until the first getWeightedOre call fills them, and a null
     * commonOres is what marks them as not yet built.
     */
    private static List<Block> commonOres = null;
    private static List<Block> uncommonOres = null;
    private static List<Block> rareOres = null;

    /**
     * Each command runs for the player behind the command source, and the bare /sethome and /home
     * forms use the name "home".
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("sethome")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .executes(context -> setHome(context.getSource().m_81375_(), StringArgumentType.getString(context, "name"))))
                .executes(context -> setHome(context.getSource().m_81375_(), "home")));

        dispatcher.register(Commands.m_82127_("home")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .executes(context -> goHome(context.getSource().m_81375_(), StringArgumentType.getString(context, "name"))))
                .executes(context -> goHome(context.getSource().m_81375_(), "home")));

        dispatcher.register(Commands.m_82127_("listhomes")
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // Reads the same PlayerPersisted → DornelixHomes path that setHome writes, and
                    // the home names are that tag's keys, joined with commas.
                    CompoundTag dornelixData = player.getPersistentData().m_128469_("PlayerPersisted");
                    CompoundTag homes = dornelixData.m_128469_("DornelixHomes");
                    if (homes.m_128456_()) {
                        player.m_213846_(Component.m_237113_("§c[Skyblock] Vous n'avez aucun home !"));
                    } else {
                        player.m_213846_(Component.m_237113_("§6[Skyblock] Vos homes : §a" + String.join(", ", homes.m_128431_())));
                    }
                    return 1;
                }));
    }

    /**
     * Saves the player's block position and dimension id under the given name, so a later save
     * with the same name replaces the earlier home.
     */
    private static int setHome(ServerPlayer player, String name) {
        BlockPos pos = player.m_20183_();
        CompoundTag data = player.getPersistentData();
        CompoundTag dornelixData = data.m_128469_("PlayerPersisted");
        CompoundTag homes = dornelixData.m_128469_("DornelixHomes");
        CompoundTag currentHome = new CompoundTag();
        currentHome.m_128405_("x", pos.m_123341_());
        currentHome.m_128405_("y", pos.m_123342_());
        currentHome.m_128405_("z", pos.m_123343_());
        currentHome.m_128359_("dim", player.m_9236_().m_46472_().m_135782_().toString());
        homes.m_128365_(name, currentHome);
        // The nested tags are put back into their parents so that a home compound created by this
        // call becomes part of the persistent data.
        dornelixData.m_128365_("DornelixHomes", homes);
        data.m_128365_("PlayerPersisted", dornelixData);
        player.m_213846_(Component.m_237113_("§a[Skyblock] Home '§e" + name + "§a' enregistré !"));
        return 1;
    }

    /**
     * Looks up the home by name and teleports the player into its stored dimension, keeping the
     * current yaw and pitch.
     */
    private static int goHome(ServerPlayer player, String name) {
        CompoundTag dornelixData = player.getPersistentData().m_128469_("PlayerPersisted");
        CompoundTag homes = dornelixData.m_128469_("DornelixHomes");
        if (homes.m_128441_(name)) {
            CompoundTag home = homes.m_128469_(name);
            ResourceLocation dimLoc = new ResourceLocation(home.m_128461_("dim"));
            ServerLevel targetDim = player.m_20194_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimLoc));
            // If the stored dimension id matches no loaded level, nothing happens and no message
            // is sent, yet the command still returns 1.
            if (targetDim != null) {
                // Adding 0.5 to x and z puts the player at the centre of the saved block, so a
                // home saved at block (12, 64, -3) lands at 12.5, 64, -2.5.
                player.m_8999_(targetDim, home.m_128451_("x") + 0.5, home.m_128451_("y"), home.m_128451_("z") + 0.5, player.m_146908_(), player.m_146909_());
                player.m_213846_(Component.m_237113_("§6[Skyblock] Téléportation vers '§e" + name + "§6'..."));
            }
        } else {
            player.m_213846_(Component.m_237113_("§c[Skyblock] Le home '§e" + name + "§c' n'existe pas !"));
        }
        return 1;
    }

    /**
     * The new player entity gets the old entity's whole PlayerPersisted compound, which carries
     * the homes over.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag oldData = event.getOriginal().getPersistentData().m_128469_("PlayerPersisted");
        event.getEntity().getPersistentData().m_128365_("PlayerPersisted", oldData);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Runs on each overworld login and checks the block three below (0, 100, 0), at (0, 97,
        // 0), so islands are generated whenever that block is not the marker.
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.m_284548_();
            if (level.m_46472_() == Level.f_46428_) {
                BlockPos spawnPos = new BlockPos(0, 100, 0);
                if (level.m_8055_(spawnPos.m_6625_(3)).m_60734_() != Blocks.f_50752_) {
                    IslandGenerator.generateSpawnIsland(level, spawnPos);
                    IslandGenerator.generateSandIsland(level, new BlockPos(150, 100, 0));
                    IslandGenerator.generateStoneIsland(level, new BlockPos(-150, 100, 0));
                    IslandGenerator.generateForestIsland(level, new BlockPos(0, 100, 150));
                    IslandGenerator.generateIceIsland(level, new BlockPos(0, 100, -150));
                    IslandGenerator.generateClayIsland(level, new BlockPos(200, 100, 200));
                    IslandGenerator.generateEndPortalIsland(level, new BlockPos(300, 100, 300));
                    IslandGenerator.generateTowerIsland(level, new BlockPos(0, 100, -300));
                    // The world spawn is set one block above the spawn island centre, at (0, 101,
                    // 0), matching the teleport target on the next line.
                    level.m_8733_(spawnPos.m_7494_(), 0);
                    player.m_8999_(level, 0.5, 101, 0.5, 0f, 0f);

                    // Title timings are in ticks: 20 to fade in, 160 to stay and 20 to fade out,
                    // about one, eight and one seconds.
                    player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 160, 20));
                    player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("§6§lSkyblock Ultime")));
                    player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("§ePar Exemple Games")));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.m_284548_();
            BlockPos spawnPos = new BlockPos(0, 100, 0);
            // Nether and End generation use the same marker check, so each runs only until the marker
            // block exists.
            if (level.m_46472_() == Level.f_46429_ && level.m_8055_(spawnPos.m_6625_(3)).m_60734_() != Blocks.f_50752_) {
                IslandGenerator.generateNetherIsland(level, spawnPos);
            } else if (level.m_46472_() == Level.f_46430_ && level.m_8055_(spawnPos.m_6625_(3)).m_60734_() != Blocks.f_50752_) {
                IslandGenerator.generateEndIsland(level, spawnPos);
            }
        }
    }

    /**
     * Only the two stone blocks a fluid can form here are affected, and each has a 35% chance to
     * become an ore.
     */
    @SubscribeEvent
    public static void onFluidPlaceBlock(BlockEvent.FluidPlaceBlockEvent event) {
        BlockState newState = event.getNewState();
        if (newState.m_60713_(Blocks.f_50652_) || newState.m_60713_(Blocks.f_50069_)) {
            // Combined with the tier rolls this gives 0.35 × 0.75 = 26.25% common, 0.35 × 0.17 =
            // 5.95% uncommon and 0.35 × 0.08 = 2.8% rare ores per formed block.
            if (event.getLevel().m_213780_().m_188501_() < 0.35f) {
                Block ore = getWeightedOre(event.getLevel().m_213780_());
                if (ore != null) {
                    event.setNewState(ore.m_49966_());
                }
            }
        }
    }

    /**
     * One roll picks the tier, with [0, 0.75) giving common, [0.75, 0.92) uncommon and [0.92, 1)
     * rare, and a second roll picks uniformly inside that tier's list.
     */
    private static Block getWeightedOre(RandomSource random) {
        initializeOres();
        float roll = random.m_188501_();
        if (roll < 0.75f) {
            return commonOres.get(random.m_188503_(commonOres.size()));
        } else if (roll < 0.92f) {
            return uncommonOres.get(random.m_188503_(uncommonOres.size()));
        } else {
            return rareOres.get(random.m_188503_(rareOres.size()));
        }
    }

    /**
     * Weights inside a tier come from repeated entries, so the lists must stay non-empty or the
     * index roll in getWeightedOre fails.
     */
    private static void initializeOres() {
        if (commonOres != null) return;
        commonOres = new ArrayList<>();
        uncommonOres = new ArrayList<>();
        rareOres = new ArrayList<>();
        // The four blocks added three times each, plus the two single ones, make 14 common
        // entries, so each repeated block is picked 3/14 of the time within the tier (about 16% of
        // all rolls), and each single block 1/14.
        for (int i = 0; i < 3; i++) {
            commonOres.add(Blocks.f_49997_);
            commonOres.add(Blocks.f_152469_);
            commonOres.add(Blocks.f_49996_);
            commonOres.add(Blocks.f_152468_);
        }
        commonOres.add(Blocks.f_152505_);
        commonOres.add(Blocks.f_152506_);
        uncommonOres.add(Blocks.f_49995_);
        uncommonOres.add(Blocks.f_152467_);
        uncommonOres.add(Blocks.f_50173_);
        uncommonOres.add(Blocks.f_152473_);
        uncommonOres.add(Blocks.f_50059_);
        uncommonOres.add(Blocks.f_152472_);
        rareOres.add(Blocks.f_50089_);
        rareOres.add(Blocks.f_152474_);
        rareOres.add(Blocks.f_50264_);
        rareOres.add(Blocks.f_152479_);
    }

    /**
     * Growth fires only on the tick where sneaking changes from false to true, so holding sneak
     * triggers it once per press.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            boolean isSneaking = player.m_6144_();
            if (isSneaking && !player.getPersistentData().m_128471_("last_sneak_state")) {
                twerkGrow(player);
            }
            // The state is saved every tick, including when not sneaking, so the next press is
            // seen as a new change.
            player.getPersistentData().m_128379_("last_sneak_state", isSneaking);
        }
    }

    /**
     * Scans a 7 × 3 × 7 box around the player (147 positions, one layer below to one above) and
     * tries bonemeal growth on each eligible block.
     */
    private static void twerkGrow(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos playerPos = player.m_20183_();
        int radius = 3;

        for (BlockPos pos : BlockPos.m_121940_(playerPos.m_7918_(-radius, -1, -radius), playerPos.m_7918_(radius, 1, radius))) {
            BlockState state = level.m_8055_(pos);
            Block block = state.m_60734_();

            // LISTE NOIRE
            if (block == Blocks.f_50440_ || block == Blocks.f_152544_ || block == Blocks.f_50493_ || block == Blocks.f_50195_) continue;

            // Each block that reports it can grow has a separate 20% chance per press, and only a
            // successful growth spawns its five particles.
            if (block instanceof BonemealableBlock growable) {
                if (growable.m_7370_(level, pos, state, level.f_46443_) && level.f_46441_.m_188501_() < 0.20f) {
                    growable.m_214148_(level, level.f_46441_, pos, state);
                    level.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks caused while veinMine runs are ignored here, so neither a second vein mine nor a
        // queued leaf decay starts from them.
        if (isVeinMining) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        BlockState state = event.getState();

        ServerLevel level = player.m_284548_();
        // An immutable copy is kept because the scheduled task and veinMine hold on to this
        // position after the event is done.
        BlockPos pos = event.getPos().m_7949_();

        if (state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_)) {
            // Leaf decay is queued onto the server as a task rather than run inside the event, so
            // it runs after this handler has returned and the block is gone.
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> fastLeafDecay(level, pos)));
        }

        // The per-player key state comes from NetworkHandler's map keyed by player UUID, with no
        // entry counting as not held.
        boolean keyIsDown = NetworkHandler.VEIN_MINER_STATUS.getOrDefault(player.m_20148_(), false);
        // Vein mining needs the key held and either an axe on a log-tagged block or a pickaxe on
        // an ore-tagged block.
        if (keyIsDown && ((state.m_204336_(BlockTags.f_13106_) && player.m_21205_().m_41720_() instanceof AxeItem) || (state.m_204336_(Tags.Blocks.ORES) && player.m_21205_().m_41720_() instanceof PickaxeItem))) {
            isVeinMining = true;
            veinMine(level, pos, state.m_60734_(), player, player.m_21205_());
            isVeinMining = false;
        }
    }

    /**
     * Breadth-first search out from the broken position over the six face neighbours, destroying
     * each non-persistent leaf that isFloating reports and searching on from it.
     */
    private static void fastLeafDecay(ServerLevel level, BlockPos startPos) {
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);
        Set<BlockPos> visited = new HashSet<>();
        visited.add(startPos);
        int brokenCount = 0;
        // The limit stops the search after 800 destroyed leaves, even if more floating leaves
        // remain in the queue.
        while (!queue.isEmpty() && brokenCount < 800) {
            BlockPos curr = queue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = curr.m_121945_(dir);
                // Every neighbour is marked visited on first sight, even when it is not a leaf, so
                // no position is read twice in one run.
                if (visited.add(neighbor)) {
                    BlockState state = level.m_8055_(neighbor);
                    if (state.m_204336_(BlockTags.f_13035_) && !state.m_61143_(LeavesBlock.f_54419_)) {
                        if (isFloating(level, neighbor)) {
                            level.m_46961_(neighbor, true);
                            queue.add(neighbor);
                            brokenCount++;
                        }
                    }
                }
            }
        }
    }

    // A leaf block floats when no log can be reached through connected leaves within 6 blocks.
    private static boolean isFloating(Level level, BlockPos pos) {
        Queue<BlockPos> q = new LinkedList<>();
        Set<BlockPos> v = new HashSet<>();
        q.add(pos);
        v.add(pos);
        while (!q.isEmpty()) {
            BlockPos curr = q.poll();
            if (level.m_8055_(curr).m_204336_(BlockTags.f_13106_)) return false;
            // Distance is the largest of the three axis offsets, so positions at distance 6 are
            // checked for a log when reached but their own neighbours are not searched.
            int dist = Math.max(Math.abs(curr.m_123341_() - pos.m_123341_()), Math.max(Math.abs(curr.m_123342_() - pos.m_123342_()), Math.abs(curr.m_123343_() - pos.m_123343_())));
            // Example: along a straight run of leaves, a log 6 blocks away is found from the leaf
            // at distance 5 and gives false, while a log 7 blocks away is never reached and gives
            // true.
            if (dist < 6) {
                for (Direction dir : Direction.values()) {
                    BlockPos next = curr.m_121945_(dir);
                    if (v.add(next)) {
                        BlockState state = level.m_8055_(next);
                        if (state.m_204336_(BlockTags.f_13106_)) return false;
                        if (state.m_204336_(BlockTags.f_13035_)) q.add(next);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collects connected blocks of the broken block's type through all 26 surrounding positions,
     * then breaks them with drops and damages the held tool by one for each.
     */
    private static void veinMine(ServerLevel level, BlockPos startPos, Block targetBlock, ServerPlayer player, ItemStack tool) {
        List<BlockPos> toBreak = new ArrayList<>();
        List<BlockPos> checkList = new ArrayList<>();
        checkList.add(startPos);
        int maxBlocks = 64;
        // The 64 limit is checked once per dequeued position, so the last pass can add up to 26
        // more positions beyond it.
        while (!checkList.isEmpty() && toBreak.size() < maxBlocks) {
            BlockPos current = checkList.remove(0);
            for (BlockPos neighbor : BlockPos.m_121940_(current.m_7918_(-1, -1, -1), current.m_7918_(1, 1, 1))) {
                // An immutable copy is needed because the positions from the box iterator are not
                // kept stable once the loop moves on, and these are stored.
                BlockPos pos = neighbor.m_7949_();
                if (!toBreak.contains(pos) && level.m_8055_(pos).m_60713_(targetBlock)) {
                    toBreak.add(pos);
                    checkList.add(pos);
                }
            }
        }
        for (BlockPos pos : toBreak) {
            // The start block is in the list because the event fires before it is removed, and it
            // is skipped here so the event's own break handles it.
            if (pos.equals(startPos)) continue;
            level.m_46953_(pos, true, player);
            // If the tool runs out of durability, the callback plays the break effect for the
            // player's hand.
            tool.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            // Leaf decay also runs from every vein-mined position, so felling a tree also clears
            // the leaves left floating around it.
            fastLeafDecay(level, pos);
        }
    }
}
