/*
 * Runs the mod in the stub client: loadMods puts its subscribers on the bus, commands go through
 * one static dispatcher, tick events are posted one by one with the key read after each, and
 * render events are captured as drawn text.
 */
package net.brarador.stickymouse;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StickyMouseTest {
    static final Minecraft mc = Minecraft.getInstance();
    static CommandDispatcher<?> dispatcher;

    @BeforeAll
    static void load() throws Exception {
        Main.loadMods();
        // This must come after loadMods, because building Commands posts the registration event
        // and the mod's subscriber has to be on the bus already.
        dispatcher = new Commands().dispatcher;
        // lastChat reads this player's message list, which keeps growing across tests.
        mc.player = new LocalPlayer();
    }

    @AfterEach
    void stop() {
        // The client and dispatcher are shared by all tests, so a key left running by one test is
        // stopped before the next.
        dispatcher.execute("sm stop");
    }

    static KeyMapping key(String name) {
        return Arrays.stream(mc.options.keyMappings).filter(key -> key.getName().equals(name)).findFirst().get();
    }

    static String downTicks(String name, int ticks) {
        String down = "";
        for (int tick = 1; tick <= ticks; tick++) {
            // The tick is posted before the key is read, so the first tick of each call is
            // numbered 1.
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            if (key(name).isDown()) down += tick + " ";
        }
        return down.trim();
    }

    static String lastChat() {
        return mc.player.messages.get(mc.player.messages.size() - 1).getString();
    }

    static List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.drawn;
    }

    @Test
    void tapsByAliasAndByMappingName() {
        dispatcher.execute("stickymouse attack");
        // The default period is 5, so eleven ticks are expected to press on ticks 5 and 10 only.
        assertEquals("5 10", downTicks("key.attack", 11));
        dispatcher.execute("stickymouse key.drop 3");
        assertEquals("3 6 9", downTicks("key.drop", 10));
    }

    @Test
    void holdsInAnyCaseAndStopReleases() {
        dispatcher.execute("stickymouse jump HoLd");
        assertEquals("1 2", downTicks("key.jump", 2));
        dispatcher.execute("stickymouse stop");
        assertEquals("", downTicks("key.jump", 2));
    }

    @Test
    void overlayShowsTapeAndGuiToggles() {
        dispatcher.execute("sm attack");
        // With the stub font's 6 pixels per character and 9-pixel line, the 29-character label at
        // 5,5 ends at 179,14, and the expected box reaches 3 pixels past that on each side.
        assertEquals(List.of("box 2,2 182,17 80000000", "StickyMouse: attack (Tap [5]) at 5,5 ff00"), render());
        dispatcher.execute("sm jump hold");
        assertEquals("StickyMouse: jump (Hold) at 5,5 ff00", render().get(1));
        dispatcher.execute("sm gui");
        assertEquals(List.of(), render());
        dispatcher.execute("sm gui");
        assertEquals(2, render().size());
    }

    @Test
    void aliasRunsTheCommandAndKeysAreSuggested() {
        dispatcher.execute("sm sprint 2");
        assertEquals("StickyMouse: tapping sprint every 2 ticks", lastChat());
        // The trailing space leaves an empty last word, so every literal and every suggested key
        // name under the redirected node matches it.
        assertTrue(dispatcher.suggest("sm ").containsAll(List.of("key.chat", "sprint", "stop", "gui")));
    }

    @Test
    void modeThatIsNoNumberGivesFiveAndBelowOneGivesOne() {
        dispatcher.execute("sm use fast");
        assertEquals("StickyMouse: tapping use every 5 ticks", lastChat());
        dispatcher.execute("sm use 0");
        // A period of 1 is expected to press on ticks 1 and 3, not on tick 2.
        assertEquals("1 3", downTicks("key.use", 3));
    }

    @Test
    void unknownKeyIsRefusedAndSwitchingReleasesTheOldKey() {
        dispatcher.execute("sm jump hold");
        // The argument node accepts any word, so an unknown key shows up as a 0 result rather than
        // an exception.
        assertEquals(0, dispatcher.execute("sm nokey"));
        assertEquals("1", downTicks("key.jump", 1));
        dispatcher.execute("sm attack");
        assertFalse(key("key.jump").isDown());
    }

    @Test
    void chatScreenPausesTheTape() {
        dispatcher.execute("sm attack");
        downTicks("key.attack", 4);
        mc.screen = new ChatScreen();
        assertEquals("", downTicks("key.attack", 5));
        mc.screen = null;
        // The four ticks before the pause are kept, so the first tick after the screen closes
        // counts as the fifth and presses.
        assertEquals("1", downTicks("key.attack", 1));
    }

    @Test
    void lineThatEndsEarlyIsAnError() {
        // Both lines fail inside the stub dispatcher, which throws when a word has no matching
        // child or the last node has no command.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("sm"));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("sm stop now"));
    }
}
