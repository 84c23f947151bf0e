// Stand-in for the loader's overlay events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

public class RenderGuiEvent {
    public static class Post extends Event {
        private final GuiGraphics graphics;

        public Post(GuiGraphics graphics) { this.graphics = graphics; }

        public GuiGraphics getGuiGraphics() { return graphics; }
    }
}
