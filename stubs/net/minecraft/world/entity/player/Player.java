// Host stand-in (Minecraft): a player, with inventory, abilities, persistent data, position, facing and open menu.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();
    public AbstractContainerMenu f_36096_;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private boolean shiftKeyDown;

    public Player(Level level) {
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public boolean m_6144_() { return shiftKeyDown; }
    public ItemStack m_21205_() { return inventory.m_8020_(inventory.selected); }
    /**
     * Always the main hand here; the game reports whichever hand is in use.
     */
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public ChunkPos m_146902_() {
        return new ChunkPos(m_20183_());
    }

    /** Tells nearby players that the tool in the hand broke; the stand-in has no one else to tell. */
    public void m_21190_(InteractionHand hand) {
    }

    public void setLevel(Level level) { this.level = level; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /**
     * Only stores the coordinates; the game also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Stored as given here; the game's Entity.setRot takes both angles modulo 360.
     */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }
}
