// Stand-in for the game's commands; the dispatcher is the client's.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.CommandNode;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

public class Commands {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() { NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher)); }

    public static CommandNode<CommandSourceStack> literal(String name) { return new CommandNode<>(name, true); }

    /**
     * Ignores the type here: each argument takes one word as text.
     */
    public static CommandNode<CommandSourceStack> argument(String name, StringArgumentType type) {
        return new CommandNode<>(name, false);
    }
}
