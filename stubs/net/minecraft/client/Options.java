// Stand-in for the game's options: its key bindings.
package net.minecraft.client;

import java.util.stream.Stream;

public class Options {
    public final KeyMapping[] keyMappings = Stream.of("attack", "use", "forward", "left", "back", "right",
            "jump", "sneak", "sprint", "drop", "inventory", "chat")
        .map(name -> new KeyMapping("key." + name)).toArray(KeyMapping[]::new);
}
