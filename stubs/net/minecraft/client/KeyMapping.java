// Stand-in for the game's key binding.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean down;

    public KeyMapping(String name) { this.name = name; }

    public String getName() { return name; }

    public void setDown(boolean down) { this.down = down; }

    public boolean isDown() { return down; }
}
