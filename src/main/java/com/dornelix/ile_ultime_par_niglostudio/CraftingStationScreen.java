/*
 * Draws the station screen only from filled rectangles: a 176 by 166 panel, slot frames and, when
 * the menu found a neighbour inventory, a second panel to its left labelled "Coffre". Each frame
 * sits at the menu's slot position plus the centred panel origin, minus one pixel for the border.
 * Slot coordinates here and in CraftingStationMenu must therefore change together.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CraftingStationScreen extends AbstractContainerScreen<CraftingStationMenu> {

    public CraftingStationScreen(CraftingStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel. For example, a screen 400 wide gives x = (400 - 176) / 2 = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // 1. Fond principal (Table)
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFFC6C6C6);
        drawBorders(graphics, x, y, f_97726_, f_97727_);

        // 2. Zone de Craft (Alignée sur 3x3)
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                drawSlot(graphics, x + 30 + j * 18 - 1, y + 17 + i * 18 - 1);
            }
        }
        // The result frame is 26 pixels square and starts 5 pixels before the slot at 124, 35,
        // giving the result a wider border than a grid slot.
        drawSlot(graphics, x + 124 - 5, y + 35 - 5, 26, 26);

        // 3. Inventaire Joueur
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                drawSlot(graphics, x + 8 + j * 18 - 1, y + 84 + i * 18 - 1);
            }
        }
        for (int i = 0; i < 9; ++i) {
            drawSlot(graphics, x + 8 + i * 18 - 1, y + 142 - 1);
        }

        // 4. Zone Inventaire Adjacent
        if (this.f_97732_.sideInventory != null) {
            int slots = this.f_97732_.sideInventorySize;
            int cols = 6;
            // Rows round up. For example, 27 slots give ceil(27 / 6) = 5 rows, so the panel is
            // 6*18 + 14 = 122 wide and 5*18 + 14 = 104 tall. bgX = x - 122 + 2 = x - 120, so this
            // panel overlaps the main panel by 2 pixels.
            int rows = (int) Math.ceil((double) slots / cols);
            
            int bgWidth = cols * 18 + 14;
            int bgHeight = rows * 18 + 14;
            int bgX = x - bgWidth + 2;

            graphics.m_280509_(bgX, y, bgX + bgWidth, y + bgHeight, 0xFFC6C6C6);
            drawBorders(graphics, bgX, y, bgWidth, bgHeight);

            for (int i = 0; i < slots; ++i) {
                int r = i / cols;
                int c = i % cols;
                // Uses the same -120 + column*18 offset as the menu's neighbour slots, so each
                // frame lines up with its slot.
                drawSlot(graphics, x - 120 + c * 18 - 1, y + 17 + r * 18 - 1);
            }
            
            // The label is fixed text and does not depend on which kind of block entity supplied
            // the handler.
            graphics.m_280056_(this.f_96547_, "Coffre", bgX + 7, y + 6, 0x404040, false);
        }
    }

    private void drawBorders(GuiGraphics graphics, int x, int y, int w, int h) {
        // The light top and left edges with dark right and bottom edges give the panel a raised
        // bevel.
        graphics.m_280509_(x, y, x + w, y + 1, 0xFFFFFFFF); // Top
        graphics.m_280509_(x, y, x + 1, y + h, 0xFFFFFFFF); // Left
        graphics.m_280509_(x + w - 1, y, x + w, y + h, 0xFF555555); // Right
        graphics.m_280509_(x, y + h - 1, x + w, y + h, 0xFF555555); // Bottom
    }

    private void drawSlot(GuiGraphics graphics, int x, int y) {
        drawSlot(graphics, x, y, 18, 18);
    }

    /**
     * Draws a dark outer frame and a lighter fill, then one dark pixel line along the inner top
     * and left edges for a sunken look.
     */
    private void drawSlot(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.m_280509_(x, y, x + w, y + h, 0xFF8B8B8B);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFF373737);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFF373737);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ draws before super and m_280072_ after it, so the m_280072_ output sits above
        // the slots and items.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The title and the player-inventory label use the label positions held in the inherited
        // fields.
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }
}
