/*
 * Draws a 9 by 9 grid of chunks centered on the player's chunk and highlights those whose packed
 * position is in NetworkHandler.forcedChunksClient. A click on a cell is turned into a
 * ChunkLoadPacket for that chunk. Rendering and clicking repeat the same size, radius and cell
 * formula, so changing one method without the other sends clicks to the wrong chunk.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

public class ChunkMapScreen extends Screen {
    public ChunkMapScreen() { super(Component.m_237113_("Chunk Loader Map")); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        int size = 20;
        int radius = 4;
        ChunkPos current = Minecraft.m_91087_().f_91074_.m_146902_();

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Cell offset x maps to drawX = centerX + 20x - 10, which centers the player's
                // cell on screen; with width 400, x = -4 gives 110 and x = 0 spans 190 to 209.
                int drawX = centerX + (x * size) - (size / 2);
                int drawY = centerY + (z * size) - (size / 2);
                long chunkPosLong = ChunkPos.m_45589_(current.f_45578_ + x, current.f_45579_ + z);
                
                boolean isForced = NetworkHandler.forcedChunksClient.contains(chunkPosLong);
                int color = isForced ? 0xAA00FFFF : 0xAA555555;

                // Filling only to size - 1 leaves a one-pixel gap between cells, while the hover
                // and click tests still use the full 20 pixels.
                graphics.m_280509_(drawX, drawY, drawX + size - 1, drawY + size - 1, color);
                if (x == 0 && z == 0) graphics.m_280637_(drawX, drawY, size - 1, size - 1, 0xFFFFFFFF);
                if (mouseX >= drawX && mouseX < drawX + size && mouseY >= drawY && mouseY < drawY + size)
                    graphics.m_280557_(this.f_96547_, Component.m_237113_("Chunk: " + (current.f_45578_ + x) + ", " + (current.f_45579_ + z) + (isForced ? " (Chargé)" : "")), mouseX, mouseY);
            }
        }
        // The hint sits at centerY - 110, twenty pixels above the top row, which starts at centerY
        // - 90.
        graphics.m_280137_(this.f_96547_, "Clic gauche: Charger | Clic droit: Décharger", centerX, centerY - ((radius + 1) * size) - 10, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int centerX = this.f_96543_ / 2; int centerY = this.f_96544_ / 2; int size = 20; int radius = 4;
        ChunkPos current = Minecraft.m_91087_().f_91074_.m_146902_();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                int drawX = centerX + (x * size) - (size / 2); int drawY = centerY + (z * size) - (size / 2);
                if (mouseX >= drawX && mouseX < drawX + size && mouseY >= drawY && mouseY < drawY + size) {
                    // Button 0 asks to load the chunk; any other button, the middle one included,
                    // asks to unload it.
                    NetworkHandler.INSTANCE.sendToServer(new NetworkHandler.ChunkLoadPacket(current.f_45578_ + x, current.f_45579_ + z, button == 0));
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
    @Override public boolean m_7043_() { return false; }
}
