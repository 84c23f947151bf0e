// Stand-in for the loader's client tick events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ClientTickEvent {
    public static class Post extends Event {
    }
}
