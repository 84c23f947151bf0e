// Stand-in for the game's chat style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style EMPTY = new Style(null);
    public final ChatFormatting color;

    private Style(ChatFormatting color) { this.color = color; }

    public Style withColor(ChatFormatting color) { return new Style(color); }
}
