/*
 * Client-side key driver controlled by chat commands: /stickymouse or /sm with a binding name or
 * alias starts holding or repeatedly tapping that binding, stop releases it, and gui flips HUD
 * visibility. start() and stop() write the shared static state (tapedKey, holdMode, delay,
 * tickCounter, keyPressed), and onClientTick reads it once per tick to press or release the
 * binding through setDown. Bindings are found by name in a map built lazily from the game options,
 * and the HUD reads the same state through the public getters.
 */
package net.brarador.stickymouse;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = StickyMouse.MODID, value = Dist.CLIENT)
public class StickyMouseCommandHandler {

    private static final Minecraft mc = Minecraft.getInstance();
    /**
     * The binding being driven; null means idle, and the tick handler and HUD return early on
     * null.
     */
    private static KeyMapping tapedKey = null;
    /**
     * Ticks between presses in tap mode, at least 1 after start; 0 in hold mode or after stop.
     */
    private static int delay = 0;
    private static boolean holdMode = false;
    private static int tickCounter = 0;
    /**
     * True only during the tick a tap holds the key down, so the next tick releases it.
     */
    private static boolean keyPressed = false;
    private static Map<String, KeyMapping> KEY_MAP = null;

    /**
     * Each alias maps to a distinct binding name, so the reverse lookups in start and the HUD find
     * at most one alias.
     */
    private static Map<String, String> ALIASES = Map.of(
        "attack", "key.attack",
        "use", "key.use",
        "jump", "key.jump",
        "sprint", "key.sprint"
    );
    private static final int DEFAULT_DELAY = 5;

    private static void ensureKeyMap() {
        // KEY_MAP is set before the options check, so only the first call fills it and later calls
        // return at once, even if nothing was added.
        if (KEY_MAP != null) return;
        KEY_MAP = new HashMap<>();
        if (mc.options == null || mc.options.keyMappings == null) return;
        for (KeyMapping key : mc.options.keyMappings) {
            KEY_MAP.put(key.getName(), key);
        }
    }

    private static String resolveKeyName(String name) {
        // Unknown text passes through unchanged, so full binding names such as key.jump work as
        // well as jump.
        return ALIASES.getOrDefault(name, name);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterClientCommandsEvent event) {
        // Brigadier prefers a matching literal, so stop and gui never reach the key argument; the
        // mode argument is optional because both the key node and the mode node execute. The sm
        // redirect must come after stickymouse is registered, or getChild finds no node.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /stickymouse
        dispatcher.register(Commands.literal("stickymouse")
            .then(Commands.literal("stop").executes(ctx -> stop()))
            .then(Commands.argument("key", StringArgumentType.string())
                .suggests((ctx, builder) -> {
                    // Suggestions can be requested before any command has run, so the map may not
                    // exist yet.
                    ensureKeyMap();
                    for (String key : KEY_MAP.keySet()) builder.suggest(key);
                    for (String alias : ALIASES.keySet()) builder.suggest(alias);
                    return builder.buildFuture();
                })
                .executes(ctx -> start(StringArgumentType.getString(ctx, "key"), ""))
                .then(Commands.argument("mode", StringArgumentType.string())
                    .executes(ctx -> start(StringArgumentType.getString(ctx, "key"), StringArgumentType.getString(ctx, "mode")))
            )
            ).then(Commands.literal("gui").executes(context -> {
                toggleHudCommand();
                return 1;
            }))
        );

        // /sm alias
        dispatcher.register(Commands.literal("sm")
            .redirect(dispatcher.getRoot().getChild("stickymouse"))
        );
    }

    /**
     * Resets every tap field so the tick handler idles until the next start; it reports stopped
     * even when nothing was active.
     */
    private static int stop() {
        if (tapedKey != null) tapedKey.setDown(false);
        tapedKey = null;
        keyPressed = false;
        tickCounter = 0;
        holdMode = false;
        delay = 0;
        mc.player.sendSystemMessage(Component.literal("StickyMouse stopped.")
            .setStyle(Style.EMPTY.withColor(ChatFormatting.RED)));
        return 1;
    }

    /**
     * Returns 0 and leaves the state untouched when there is no player or the name matches no
     * binding.
     */
    private static int start(String keyName, String modeArg) {
        ensureKeyMap();

        LocalPlayer player = mc.player;
        if (player == null) return 0;

        String resolvedKeyName = resolveKeyName(keyName);
        KeyMapping key = KEY_MAP.get(resolvedKeyName);
        if (key == null) {
            player.sendSystemMessage(Component.literal("Unknown key: " + keyName)
                .setStyle(Style.EMPTY.withColor(ChatFormatting.RED)));
            return 0;
        }

        // The tick handler only touches the current binding, so a replaced one would otherwise
        // stay down.
        if (tapedKey != null && tapedKey != key) {
            tapedKey.setDown(false);
        }

        tapedKey = key;
        // Restarting the counter makes the first tap come a full delay after the command.
        tickCounter = 0;
        keyPressed = false;

        holdMode = modeArg.equalsIgnoreCase("hold");
        if (!holdMode) {
            try {
                // Empty mode gives DEFAULT_DELAY; "0" or "-3" is raised to 1, and text such as
                // "fast" falls to the catch and gives 5.
                delay = Math.max(1, Integer.parseInt(modeArg.isEmpty() ? String.valueOf(DEFAULT_DELAY) : modeArg));
            } catch (NumberFormatException e) {
                delay = DEFAULT_DELAY;
            }
        } else {
            delay = 0;
        }

        // For example, key.jump is reported as jump; a binding without an alias keeps its own
        // name.
        String friendly = ALIASES.entrySet().stream()
            .filter(entry -> entry.getValue().equals(resolvedKeyName))
            .map(Map.Entry::getKey)
            .findFirst().orElse(key.getName());

        player.sendSystemMessage(Component.literal("StickyMouse: " +
            (holdMode ? "holding " : "tapping ") + friendly +
            (holdMode ? "" : " every " + delay + " ticks"))
            .setStyle(Style.EMPTY.withColor(ChatFormatting.GREEN)));
        return 1;
    }

    public static KeyMapping getTapedKey() { return tapedKey; }
    public static boolean isHoldMode() { return holdMode; }
    public static int getDelay() { return delay; }
    public static Map<String, String> getAliases() { return ALIASES; }

    /**
     * Returns early while the chat screen is open, so the counter and key state stay frozen while
     * the player types.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (tapedKey == null) return;

        if (mc.player == null) return;

        if (mc.screen instanceof ChatScreen) return;

        tickCounter++;

        if (holdMode) {
            tapedKey.setDown(true);
        } else {
            // Tap mode: press once the delay has elapsed, release on the next tick
            if (!keyPressed && tickCounter >= delay) {
                // With delay 5 the key goes down on the fifth tick after start and up on the
                // sixth. Because the counter resets here and not on release, the release tick
                // counts toward the next wait, so presses repeat every 5 ticks.
                tapedKey.setDown(true);
                keyPressed = true;
                tickCounter = 0;
            } else if (keyPressed) {
                tapedKey.setDown(false);
                keyPressed = false;
            }
        }
    }

	//* GUI

    private static void toggleHudCommand() {
            // The flip comes first, so the message reports the new state.
            toggleHud();
			LocalPlayer player = Minecraft.getInstance().player;
			if (player != null) {
				player.sendSystemMessage(Component.literal("StickyMouse HUD " + (isHudVisible() ? "enabled" : "disabled")));
			}

    }

    /**
     * Starts visible; the HUD renderer checks it every frame.
     */
    private static boolean hudVisible = true;

    public static boolean isHudVisible() { return hudVisible; }
    public static void toggleHud() { hudVisible = !hudVisible; }
}
