/*
 * Draws the active StickyMouse state as one line of text after each GUI render. It reads the
 * handler's state through its getters and skips drawing when the HUD is hidden or no key is
 * active. Otherwise it draws the text from getHUDText over a padded filled rectangle at hudX,
 * hudY.
 */
package net.brarador.stickymouse;

import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = StickyMouse.MODID, value = Dist.CLIENT)
public class StickyMouseHUD {

    private static final Minecraft mc = Minecraft.getInstance();

    /**
     * Top-left corner of the text; public and mutable, so other code can move the HUD.
     */
    public static int hudX = 5;
    public static int hudY = 5;
    private static final int hudPadding = 3;
    private static final int hudTextColor = 0xFF00;
    private static final int hudBackgroundColor = 0x80000000;

    /**
     * For example, attack tapping every 5 ticks gives "StickyMouse: attack (Tap [5])" and key.jump
     * held gives "StickyMouse: jump (Hold)"; a null key gives an empty string.
     */
    public static String getHUDText(KeyMapping tapedKey, boolean holdMode, int delay, Map<String, String> aliases) {
        if (tapedKey == null) return "";
        String keyName = aliases.entrySet().stream()
            .filter(e -> e.getValue().equals(tapedKey.getName()))
            .map(Map.Entry::getKey)
            .findFirst().orElse(tapedKey.getName());
        String modeText = holdMode ? "Hold" : "Tap [" + delay + "]";
        return "StickyMouse: " + keyName + " (" + modeText + ")";
    }

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        if (!StickyMouseCommandHandler.isHudVisible()) return;

        KeyMapping tapedKey = StickyMouseCommandHandler.getTapedKey();
        boolean holdMode = StickyMouseCommandHandler.isHoldMode();
        int delay = StickyMouseCommandHandler.getDelay();
        Map<String, String> aliases = StickyMouseCommandHandler.getAliases();

        if (tapedKey == null) return;
        String hudText = getHUDText(tapedKey, holdMode, delay, aliases);
        if (hudText.isEmpty()) return;

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = mc.font;

        int textWidth = font.width(hudText);
        int textHeight = font.lineHeight;
        // With the defaults the box runs from (2, 2) to (8 + text width, 8 + line height). It is
        // filled before the text so the text sits on top.
        graphics.fill(hudX - hudPadding, hudY - hudPadding, hudX + textWidth + hudPadding, hudY + textHeight + hudPadding, hudBackgroundColor);
        // The false argument draws the text without a shadow.
        graphics.drawString(font, Component.literal(hudText), hudX, hudY, hudTextColor, false);
    }
}
