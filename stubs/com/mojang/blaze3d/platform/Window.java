// Host stand-in for the game window: nothing is shown, it only has a GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85445_() {
        return width;
    }

    public int getGuiScaledHeight() {
        return height;
    }
}
