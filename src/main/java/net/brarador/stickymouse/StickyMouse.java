/*
 * Mod entry point: its constructor logs startup and hooks the command handler into the game event
 * bus.
 */
package net.brarador.stickymouse;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(StickyMouse.MODID)
public class StickyMouse {

    public static final String MODID = "stickymouse";
    public static final Logger LOGGER = LogUtils.getLogger();

    public StickyMouse() {
        LOGGER.info("Initializing StickyMouse...");
        // Registering the class rather than an instance binds its static @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(StickyMouseCommandHandler.class);
    }
}
