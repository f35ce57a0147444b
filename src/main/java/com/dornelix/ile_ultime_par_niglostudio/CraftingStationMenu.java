/*
 * Builds the station's container menu in a fixed slot order: nine grid slots bound to the block
 * entity's inventory, one result slot, the slots of the first neighbouring item handler, then the
 * player's inventory. When a grid slot changes, updateCraftInput copies the nine stacks into the
 * transient craftInput. m_6199_ then looks up a crafting recipe on the server and fills
 * craftResult. m_7648_ moves stacks between these groups by index ranges that shift by
 * sideInventorySize, so the constructor must add slots in exactly this order.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class CraftingStationMenu extends AbstractContainerMenu {

    /**
     * A mirror of the entity's nine stacks, refilled by updateCraftInput; the result slot and the
     * recipe lookup read this container, not the entity inventory.
     */
    private final CraftingContainer craftInput = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer craftResult = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;
    private final CraftingStationBlockEntity blockEntity;
    /**
     * Set only by findSideInventory during construction. It stays null when no neighbour offers an
     * item handler, and sideInventorySize then stays 0, so the index offsets below collapse to the
     * plain layout.
     */
    public IItemHandler sideInventory = null;
    public int sideInventorySize = 0;
    private BlockEntity sideBlockEntity = null;

    public CraftingStationMenu(int id, Inventory playerInv, FriendlyByteBuf extraData) {
        // Client path: the block position read from the buffer is looked up in the player's level
        // and cast, so that position must hold a CraftingStationBlockEntity when the data arrives.
        this(id, playerInv, (CraftingStationBlockEntity) playerInv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public CraftingStationMenu(int id, Inventory playerInv, CraftingStationBlockEntity blockEntity) {
        super(Ile_ultime_par_niglostudio.CRAFTING_STATION_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());
        this.player = playerInv.f_35978_;

        // 1. Slots de crafting
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // The grid fills row by row. For example, row 1, column 2 is index 2 + 1*3 = 5,
                // drawn at x 30 + 36 = 66 and y 17 + 18 = 35.
                int index = j + i * 3;
                m_38897_(new SlotItemHandler(blockEntity.inventory, index, 30 + j * 18, 17 + i * 18) {
                    @Override
                    public void m_6654_() {
                        // Re-copies the grid into craftInput after any change to this slot, so the
                        // result follows the stored items.
                        super.m_6654_();
                        CraftingStationMenu.this.updateCraftInput();
                    }
                });
            }
        }

        // 2. Slot Résultat
        m_38897_(new ResultSlot(playerInv.f_35978_, this.craftInput, this.craftResult, 0, 124, 35) {
            @Override
            public void m_142406_(Player pPlayer, ItemStack pStack) {
                // The craft takes its ingredients from craftInput and leaves any remaining item
                // (a bucket) there; the grid is written back so the station keeps and saves it.
                super.m_142406_(pPlayer, pStack);
                for (int i = 0; i < 9; i++) blockEntity.inventory.setStackInSlot(i, craftInput.m_8020_(i));
            }
        });

        // 3. Inventaire Adjacent
        findSideInventory(blockEntity);
        // Neighbour slots sit in rows of six at negative x, left of the main panel, and take menu
        // indices 10 to 9 + sideInventorySize. For example, slot 7 is row 1, column 1, at x -120 +
        // 18 = -102 and y 35.
        if (sideInventory != null) {
            sideInventorySize = sideInventory.getSlots();
            for (int i = 0; i < sideInventorySize; ++i) {
                int row = i / 6;
                int col = i % 6;
                m_38897_(new SlotItemHandler(sideInventory, i, -120 + col * 18, 17 + row * 18));
            }
        }

        // 4. Inventaire Joueur
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // The main inventory uses player indices 9-35, with the hotbar 0-8 added after it.
                // Together they form the 36 menu slots that start at 10 + sideInventorySize.
                m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            m_38897_(new Slot(playerInv, i, 8 + i * 18, 142));
        }
        
        // Fills craftInput and the result once, so a recipe already laid out in the grid shows as
        // soon as the menu opens.
        updateCraftInput();
    }

    private void updateCraftInput() {
        for (int i = 0; i < 9; i++) {
            this.craftInput.m_6836_(i, blockEntity.inventory.getStackInSlot(i));
        }
        this.m_6199_(this.craftInput);
    }

    @Override
    public void m_6199_(Container pContainer) {
        // m_39292_ hands the station's level and position to the update. The recipe is only
        // evaluated when that level is server-side.
        this.access.m_39292_((pLevel, pBlockPos) -> updateCraftingResult(this, pLevel, player, this.craftInput, this.craftResult));
    }

    public static void updateCraftingResult(AbstractContainerMenu pMenu, Level pLevel, Player pPlayer, CraftingContainer pCraftInput, ResultContainer pCraftResult) {
        // Nothing happens on the client. If a recipe matches, the result changes only when
        // m_40135_ accepts the recipe for this player; otherwise the previous result stays. With
        // no match at all, the result slot is emptied.
        if (!pLevel.f_46443_ && pPlayer instanceof ServerPlayer serverPlayer) {
            Optional<CraftingRecipe> optional = pLevel.m_7654_().m_129894_().m_44015_(RecipeType.f_44107_, pCraftInput, pLevel);
            if (optional.isPresent()) {
                CraftingRecipe craftingrecipe = optional.get();
                if (pCraftResult.m_40135_(pLevel, serverPlayer, craftingrecipe)) {
                    ItemStack itemstack = craftingrecipe.m_5874_(pCraftInput, pLevel.m_9598_());
                    pCraftResult.m_6836_(0, itemstack);
                }
            } else {
                pCraftResult.m_6836_(0, ItemStack.f_41583_);
            }
        }
    }

    private void findSideInventory(CraftingStationBlockEntity station) {
        Level level = station.m_58904_();
        BlockPos pos = station.m_58899_();

        // The six directions are scanned in Direction.values() order, and the first handler found
        // is kept. Other station entities are skipped, so two stations placed side by side never
        // use each other as the neighbour inventory.
        for (Direction dir : Direction.values()) {
            BlockEntity be = level.m_7702_(pos.m_121945_(dir));
            if (be != null && !(be instanceof CraftingStationBlockEntity)) {
                be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                    if (sideInventory == null) {
                        sideInventory = handler;
                        sideBlockEntity = be;
                    }
                });
            }
        }
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Ordre des slots : 0-8 (Crafting), 9 (Resultat), 10-10+X (Side Inv), puis Inventaire Joueur
            
            if (pIndex == 9) { // Clic sur le résultat
                // The target range is the 36 player slots starting at 10 + sideInventorySize. With
                // a 27-slot neighbour that is indices 37 to 72, and the true flag fills it from
                // the end.
                if (!this.m_38903_(itemstack1, 10 + sideInventorySize, 46 + sideInventorySize, true)) {
                    return ItemStack.f_41583_;
                }
                slot.m_142406_(pPlayer, itemstack1);
            } else if (pIndex >= 10 + sideInventorySize) { // Clic sur l'inventaire du joueur
                // Stacks from the player go only into grid indices 0-8, never into the neighbour
                // inventory.
                if (!this.m_38903_(itemstack1, 0, 9, false)) { // Essayer d'aller dans le crafting de la station
                    return ItemStack.f_41583_;
                }
            } else { // Clic sur l'inventaire de la station -> aller dans le joueur
                // Grid slots and neighbour slots both empty into the same player range.
                if (!this.m_38903_(itemstack1, 10 + sideInventorySize, 46 + sideInventorySize, true)) {
                    return ItemStack.f_41583_;
                }
            }

            // A fully moved stack leaves the slot empty; otherwise the slot is marked changed. The
            // grid is re-synced in both cases.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            this.updateCraftInput();
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Checked through m_38889_ against the access position and the CRAFTING_STATION block, and
        // only while the neighbour whose slots the menu shows has not been removed.
        return m_38889_(this.access, pPlayer, Ile_ultime_par_niglostudio.CRAFTING_STATION.get())
                && (sideBlockEntity == null || !sideBlockEntity.m_58901_());
    }
}
