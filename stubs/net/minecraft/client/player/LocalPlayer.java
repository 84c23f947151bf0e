// Stand-in for the game's player.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final List<Component> messages = new ArrayList<>();

    /**
     * Stores and prints the message, unlike the game's chat display.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[chat" + (message.style.color == null ? "" : ", " + message.style.color) + "] " + message.getString());
    }
}
