/*
 * Declares one Forge network channel and the seven message types it carries, each with a buffer
 * constructor, an encode method and a handle method that queues its work onto the main thread.
 * Messages from a player (vein miner key state, inventory sort, transfer all, chunk load, block
 * lookup) act only when getSender() is non-null, and two of them answer through INSTANCE.reply.
 * The chunk answer replaces forcedChunksClient, and the block lookup answer fills jadeItems and
 * jadeProgress. VEIN_MINER_STATUS holds the last key state per player. register() must run on both
 * sides, in the same order, before any message is sent.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both acceptance predicates compare the other side's version to this string, so a client and
     * server with different values reject each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ile_ultime_par_niglostudio", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    // Map côté SERVEUR pour suivre l'état de chaque joueur
    public static final Map<UUID, Boolean> VEIN_MINER_STATUS = new HashMap<>();

    /**
     * Never mutated in place here; SyncChunksPacket.handle swaps in a new set each time a server
     * list arrives.
     */
    public static Set<Long> forcedChunksClient = new HashSet<>();
    public static List<ItemStack> jadeItems = new ArrayList<>();
    /**
     * -1 means no progress value. JadeResponsePacket sends it whenever the looked-up block gave no
     * usable cook total.
     */
    public static float jadeProgress = -1.0f;

    /**
     * Discriminators are handed out 0 to 6 in call order, and the id alone tells the receiver
     * which decoder to use. Inserting or reordering a line shifts every later id, so both sides
     * must run this same sequence.
     */
    public static void register() {
        int id = 0;
        INSTANCE.registerMessage(id++, VeinMinerPacket.class, VeinMinerPacket::encode, VeinMinerPacket::new, VeinMinerPacket::handle);
        INSTANCE.registerMessage(id++, SortInventoryPacket.class, SortInventoryPacket::encode, SortInventoryPacket::new, SortInventoryPacket::handle);
        INSTANCE.registerMessage(id++, TransferAllPacket.class, TransferAllPacket::encode, TransferAllPacket::new, TransferAllPacket::handle);
        INSTANCE.registerMessage(id++, ChunkLoadPacket.class, ChunkLoadPacket::encode, ChunkLoadPacket::new, ChunkLoadPacket::handle);
        INSTANCE.registerMessage(id++, SyncChunksPacket.class, SyncChunksPacket::encode, SyncChunksPacket::new, SyncChunksPacket::handle);
        INSTANCE.registerMessage(id++, JadeRequestPacket.class, JadeRequestPacket::encode, JadeRequestPacket::new, JadeRequestPacket::handle);
        INSTANCE.registerMessage(id++, JadeResponsePacket.class, JadeResponsePacket::encode, JadeResponsePacket::new, JadeResponsePacket::handle);
    }

    // --- VEIN MINER ---
    public static class VeinMinerPacket {
        private final boolean isPressed;
        public VeinMinerPacket(boolean isPressed) { this.isPressed = isPressed; }
        public VeinMinerPacket(FriendlyByteBuf buffer) { this.isPressed = buffer.readBoolean(); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeBoolean(isPressed); }
        /**
         * setPacketHandled runs at once on the network thread, while the map write happens later
         * inside the queued task. The entry is only overwritten by the next packet from that
         * player, never removed here.
         */
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                if (context.getSender() != null) {
                    VEIN_MINER_STATUS.put(context.getSender().m_20148_(), isPressed);
                }
            });
            context.setPacketHandled(true);
        }
    }

    // --- SORT INVENTORY ---
    public static class SortInventoryPacket {
        private final boolean sortPlayerInventory;
        public SortInventoryPacket(boolean sortPlayerInventory) { this.sortPlayerInventory = sortPlayerInventory; }
        public SortInventoryPacket(FriendlyByteBuf buffer) { this.sortPlayerInventory = buffer.readBoolean(); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeBoolean(sortPlayerInventory); }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                if (context.getSender() != null) {
                    // The sender's f_36096_ is passed as the target, and the flag chooses whether
                    // the player's own inventory is sorted.
                    InventorySorter.sort(context.getSender(), context.getSender().f_36096_, sortPlayerInventory);
                }
            });
            context.setPacketHandled(true);
        }
    }

    // --- TRANSFER ALL ---
    public static class TransferAllPacket {
        private final boolean fromContainerToPlayer;
        public TransferAllPacket(boolean fromContainerToPlayer) { this.fromContainerToPlayer = fromContainerToPlayer; }
        public TransferAllPacket(FriendlyByteBuf buffer) { this.fromContainerToPlayer = buffer.readBoolean(); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeBoolean(fromContainerToPlayer); }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                if (context.getSender() != null) {
                    // Same shape as the sort handler. The boolean picks the direction of the
                    // transfer between f_36096_ and the player.
                    InventorySorter.transferAll(context.getSender(), context.getSender().f_36096_, fromContainerToPlayer);
                }
            });
            context.setPacketHandled(true);
        }
    }

    // --- GESTION DES CHUNKS ---
    public static class ChunkLoadPacket {
        private final int x, z;
        private final boolean force;

        public ChunkLoadPacket(int x, int z, boolean force) { this.x = x; this.z = z; this.force = force; }
        public ChunkLoadPacket(FriendlyByteBuf buffer) { this.x = buffer.readInt(); this.z = buffer.readInt(); this.force = buffer.readBoolean(); }
        public void encode(FriendlyByteBuf buffer) { buffer.writeInt(x); buffer.writeInt(z); buffer.writeBoolean(force); }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    ServerLevel level = player.m_284548_();
                    // The cap applies only to force requests. Unforce requests skip this check and
                    // go straight to the range test, so chunks can still be released once 25 are
                    // held.
                    if (force && level.m_8902_().size() >= 25) {
                        player.m_213846_(Component.m_237113_("§c[Skyblock] Limite de 25 chunks atteinte !"));
                    } else if (Math.abs(x - player.m_146902_().f_45578_) <= 4 && Math.abs(z - player.m_146902_().f_45579_) <= 4) {
                        // Only the 9x9 chunks that the map shows around the player can change.
                        level.m_8602_(x, z, force);
                    }
                    // Sent after refusal, out-of-range requests and success alike, so the client
                    // always ends up with the level's current m_8902_ list.
                    INSTANCE.reply(new SyncChunksPacket(level.m_8902_()), context);
                }
            });
            context.setPacketHandled(true);
        }
    }

    public static class SyncChunksPacket {
        private final List<Long> chunks;
        /**
         * The given collection is copied into a new list at construction, so what is encoded is
         * the contents at that moment.
         */
        public SyncChunksPacket(Collection<Long> chunks) { this.chunks = new ArrayList<>(chunks); }
        public SyncChunksPacket(FriendlyByteBuf buffer) {
            // Wire layout is an int count followed by that many longs, which is exactly what
            // encode writes.
            int size = buffer.readInt(); this.chunks = new ArrayList<>();
            for(int i=0; i<size; i++) chunks.add(buffer.readLong());
        }
        public void encode(FriendlyByteBuf buffer) {
            buffer.writeInt(chunks.size());
            for(Long l : chunks) buffer.writeLong(l);
        }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            // Assigning a fresh HashSet replaces the old contents completely, so chunks missing
            // from the list drop out of the client view.
            contextSupplier.get().enqueueWork(() -> forcedChunksClient = new HashSet<>(chunks));
            contextSupplier.get().setPacketHandled(true);
        }
    }

    // --- GESTION JADE ---
    public static class JadeRequestPacket {
        private final BlockPos pos;
        public JadeRequestPacket(BlockPos pos) { this.pos = pos; }
        /**
         * Must read the position with the counterpart of the m_130064_ call in encode so the bytes
         * line up.
         */
        public JadeRequestPacket(FriendlyByteBuf buffer) { this.pos = buffer.m_130135_(); }
        public void encode(FriendlyByteBuf buffer) { buffer.m_130064_(pos); }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // Only a block within the 8 blocks a container can be used from is looked up.
                    boolean inReach = player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
                    // When out of reach, be is null, both instanceof tests fail, and the reply
                    // carries an empty list and -1.
                    BlockEntity be = inReach ? player.m_9236_().m_7702_(pos) : null;
                    List<ItemStack> items = new ArrayList<>();
                    float progress = -1f;
                    if (be instanceof Container container) {
                        for(int i=0; i<container.m_6643_(); i++) {
                            ItemStack s = container.m_8020_(i);
                            if(!s.m_41619_()) {
                                // Only stacks that fail the m_41619_ test are collected, in slot
                                // order. The loop stops once eight are gathered, so a chest with
                                // twenty filled slots reports its first eight.
                                items.add(s.m_41777_()); if(items.size() >= 8) break;
                            }
                        }
                    }
                    // Not exclusive with the Container branch, so a furnace can report both items
                    // and progress.
                    if (be instanceof AbstractFurnaceBlockEntity furnace) {
                        CompoundTag tag = furnace.m_187480_();
                        int cookTime = tag.m_128451_("CookTime");
                        int cookTotal = tag.m_128451_("CookTimeTotal");
                        // The float cast avoids integer division: CookTime 100 and CookTimeTotal
                        // 200 give 0.5. A total of 0 leaves -1 in place and avoids dividing by
                        // zero.
                        if(cookTotal > 0) progress = (float)cookTime / cookTotal;
                    }
                    // A reply is sent even when nothing was found, so the client's fields are
                    // refreshed with empty values rather than keeping the last block's data.
                    INSTANCE.reply(new JadeResponsePacket(items, progress), context);
                }
            });
            context.setPacketHandled(true);
        }
    }

    public static class JadeResponsePacket {
        private final List<ItemStack> items;
        private final float progress;
        public JadeResponsePacket(List<ItemStack> items, float progress) { this.items = items; this.progress = progress; }
        /**
         * Read order must mirror encode: the stack count, then each stack, then the progress
         * float.
         */
        public JadeResponsePacket(FriendlyByteBuf buffer) {
            int size = buffer.readInt(); this.items = new ArrayList<>();
            for(int i=0; i<size; i++) items.add(buffer.m_130267_());
            this.progress = buffer.readFloat();
        }
        public void encode(FriendlyByteBuf buffer) {
            buffer.writeInt(items.size());
            for(ItemStack s : items) buffer.m_130055_(s);
            buffer.writeFloat(progress);
        }
        public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
            // Both fields are set in the same queued task, so a reader on that thread never sees
            // items from one response with progress from another.
            contextSupplier.get().enqueueWork(() -> { jadeItems = items; jadeProgress = progress; });
            contextSupplier.get().setPacketHandled(true);
        }
    }
}
