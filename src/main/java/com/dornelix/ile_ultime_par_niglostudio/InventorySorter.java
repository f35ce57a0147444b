/*
 * Compacts and reorders the items on one side of an open container menu, and bulk-moves items
 * between the container side and the player side. Both public methods split menu.f_38839_ into two
 * slot lists with the private helpers, change slot contents through m_5852_, and end with
 * menu.m_38946_(). sort takes each non-empty stack out as a copy, merges matching copies, orders
 * them and writes them back from the first slot on. transferAll hands each occupied source slot's
 * stack to moveItemToSlots, which merges into matching targets first and then fills a free slot.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class InventorySorter {

    public static void sort(ServerPlayer player, AbstractContainerMenu menu, boolean sortPlayerInventory) {
        // true targets the 27 player slots picked by getPlayerInventorySlots; false targets every
        // menu slot whose container is not the player's.
        List<Slot> targetSlots = sortPlayerInventory
                ? getPlayerInventorySlots(player, menu)
                : getContainerSlots(player, menu);

        if (targetSlots.isEmpty()) {
            return;
        }

        // Each stack is copied with m_41777_ before its slot is set to ItemStack.f_41583_, so the
        // merge and write-back below work on the copies and not on whatever the slot held.
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : targetSlots) {
            ItemStack stack = slot.m_7993_();
            if (!stack.m_41619_()) {
                items.add(stack.m_41777_());
                slot.m_5852_(ItemStack.f_41583_);
            }
        }

        // Merge stackable items
        for (int i = 0; i < items.size(); i++) {
            ItemStack current = items.get(i);
            if (current.m_41619_()) continue;

            for (int j = i + 1; j < items.size(); j++) {
                ItemStack other = items.get(j);
                if (ItemStack.m_150942_(current, other)) {
                    // Worked case: if current gives 64 from m_41741_ and 60 from m_41613_, canAdd
                    // is 4; with other at 10, toAdd is 4, so other is left at 6 for a later j. A
                    // pair is only touched when m_150942_ holds for it.
                    int canAdd = current.m_41741_() - current.m_41613_();
                    int toAdd = Math.min(canAdd, other.m_41613_());
                    current.m_41769_(toAdd);
                    other.m_41774_(toAdd);
                }
            }
        }

        // Copies drained by the merge are dropped so the write-back packs stacks into the leading
        // slots with no gaps.
        items.removeIf(ItemStack::m_41619_);

        // Sort by description ID
        items.sort(Comparator.comparing(item -> item.m_41720_().m_5524_()));

        // Place back into slots
        for (int i = 0; i < items.size() && i < targetSlots.size(); i++) {
            // After the stable sort on the m_5524_ string of each stack's m_41720_(), so equal
            // keys keep their merged order, the i-th item goes to the i-th slot; slots past
            // items.size() keep the ItemStack.f_41583_ set during extraction.
            targetSlots.get(i).m_5852_(items.get(i));
        }

        menu.m_38946_();
    }

    /**
     * fromContainer true moves container items into player slots 9 to 35, false the other way; a
     * source slot is cleared only when moveItemToSlots reports its stack fully placed, otherwise
     * it is left as it is.
     */
    public static void transferAll(ServerPlayer player, AbstractContainerMenu menu, boolean fromContainer) {
        List<Slot> containerSlots = getContainerSlots(player, menu);
        List<Slot> playerInvSlots = getPlayerInventorySlots(player, menu);

        if (fromContainer) {
            // Move from container to player inventory
            for (Slot source : containerSlots) {
                if (!source.m_6657_()) continue;

                ItemStack stack = source.m_7993_();
                if (moveItemToSlots(stack, playerInvSlots)) {
                    source.m_5852_(ItemStack.f_41583_);
                }
            }
        } else {
            // Move from player inventory to container
            for (Slot source : playerInvSlots) {
                if (!source.m_6657_()) continue;

                ItemStack stack = source.m_7993_();
                if (moveItemToSlots(stack, containerSlots)) {
                    source.m_5852_(ItemStack.f_41583_);
                }
            }
        }

        menu.m_38946_();
    }

    private static List<Slot> getContainerSlots(ServerPlayer player, AbstractContainerMenu menu) {
        List<Slot> slots = new ArrayList<>();
        // Every slot whose f_40218_ is not the player's m_150109_() counts as container, so a menu
        // holding only player slots yields an empty list and sort returns early.
        for (Slot slot : menu.f_38839_) {
            // Exclude player inventory slots
            if (slot.f_40218_ != player.m_150109_()) {
                slots.add(slot);
            }
        }
        return slots;
    }

    private static List<Slot> getPlayerInventorySlots(ServerPlayer player, AbstractContainerMenu menu) {
        List<Slot> slots = new ArrayList<>();
        // Index bounds 9 inclusive to 36 exclusive select 27 slots.
        for (Slot slot : menu.f_38839_) {
            // Only main inventory (not hotbar)
            if (slot.f_40218_ == player.m_150109_()
                    && slot.m_150661_() >= 9
                    && slot.m_150661_() < 36) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * Two passes: merge into occupied slots whose stack passes m_150942_, then, if anything
     * remains, copy it whole into the first free slot and zero it with m_41764_(0). The result is
     * m_41619_ of the stack, so false means some is left over: a stack of 20 with one matching
     * slot that has room for 5 and no free slot ends at 15 and returns false.
     */
    private static boolean moveItemToSlots(ItemStack stack, List<Slot> targetSlots) {
        // Try to merge with existing stacks first
        for (Slot target : targetSlots) {
            if (!target.m_6657_()) continue;

            if (ItemStack.m_150942_(stack, target.m_7993_())) {
                int canAdd = target.m_7993_().m_41741_() - target.m_7993_().m_41613_();
                int toAdd = Math.min(canAdd, stack.m_41613_());
                target.m_7993_().m_41769_(toAdd);
                stack.m_41774_(toAdd);
            }
        }

        // Then place in empty slots
        if (!stack.m_41619_()) {
            for (Slot target : targetSlots) {
                if (!target.m_6657_()) {
                    target.m_5852_(stack.m_41777_());
                    stack.m_41764_(0);
                    return true;
                }
            }
        }

        return stack.m_41619_();
    }
}
