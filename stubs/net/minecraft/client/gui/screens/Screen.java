// Stand-in for the game's screens.
package net.minecraft.client.gui.screens;

public class Screen {
}
