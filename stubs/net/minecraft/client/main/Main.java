// Stand-in client: loads the mod, runs chat lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
    /**
     * Unlike the loader, this scans the class folder itself, registers client EventBusSubscriber
     * classes and builds each Mod class with its no-argument constructor.
     */
    public static void loadMods() throws Exception {
        Path classes = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) NeoForge.EVENT_BUS.register(type);
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            }
        }
    }

    /**
     * Unlike the game, this reads chat lines from standard input, where a trailing tab asks for
     * suggestions, then runs twenty ticks after each line and prints key and overlay changes.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        Commands commands = new Commands();
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        KeyMapping[] keys = mc.options.keyMappings;
        boolean[] shown = new boolean[keys.length];
        String overlay = "";
        int tick = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String text = line.startsWith("/") ? line.substring(1) : line;
            try {
                if (text.endsWith("\t")) System.out.println("suggestions: " + commands.dispatcher.suggest(text.replace("\t", "")));
                else if (!text.isEmpty()) commands.dispatcher.execute(text);
            } catch (IllegalArgumentException e) {
                System.out.println("[chat, RED] " + e.getMessage());
            }
            for (int i = 0; i < 20; i++) {
                tick++;
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                for (int k = 0; k < keys.length; k++) {
                    if (keys[k].isDown() != shown[k]) {
                        shown[k] = keys[k].isDown();
                        System.out.println("tick " + tick + ": " + keys[k].getName() + (shown[k] ? " down" : " up"));
                    }
                }
                GuiGraphics graphics = new GuiGraphics();
                NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
                String drawn = String.join("; ", graphics.drawn);
                if (!drawn.equals(overlay)) System.out.println("overlay: " + (overlay = drawn));
            }
        }
    }
}
