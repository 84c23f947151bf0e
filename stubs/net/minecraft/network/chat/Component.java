// Stand-in for the game's chat text.
package net.minecraft.network.chat;

public class Component {
    private final String text;
    public Style style = Style.EMPTY;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    public Component setStyle(Style style) {
        this.style = style;
        return this;
    }

    public String getString() { return text; }
}
