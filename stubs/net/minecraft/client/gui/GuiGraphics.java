// Stand-in renderer: writes each call down.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/**
 * Records each call as text instead of drawing it, unlike the game.
 */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("box %d,%d %d,%d %x", x1, y1, x2, y2, color));
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("%s at %d,%d %x", text.getString(), x, y, color));
    }
}
