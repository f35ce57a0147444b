// Host stand-in (Minecraft): GUI drawing; it keeps the list of what was drawn instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records each call in drawn instead of drawing, ignores the shadow flag, and has text calls
 * return their right edge, which is x plus the stub font's width.
 */
public class GuiGraphics {
    /** One drawing: its kind (fill, outline, text, item, decorations, tooltip), box, colour and text. */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, String text) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    private int add(String kind, int x1, int y1, int x2, int y2, int color, String text) {
        drawn.add(new Drawn(kind, x1, y1, x2, y2, color, text));
        return x2;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { add("fill", x1, y1, x2, y2, color, null); }
    public void m_280637_(int x, int y, int width, int height, int color) { add("outline", x, y, x + width, y + height, color, null); }
    public void m_280203_(ItemStack stack, int x, int y) { add("item", x, y, x + 16, y + 16, 0, stack.toString()); }
    public void m_280370_(Font font, ItemStack stack, int x, int y) { add("decorations", x, y, x + 16, y + 16, 0, stack.toString()); }
    public void m_280557_(Font font, Component text, int x, int y) { add("tooltip", x, y, x + font.m_92895_(text.getString()), y + 9, 0, text.getString()); }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return add("text", x, y, x + font.m_92895_(text), y + 9, color, text);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280488_(font, text, x, y, color);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }
}
