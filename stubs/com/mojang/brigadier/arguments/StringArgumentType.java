// Stand-in for Brigadier's word argument.
package com.mojang.brigadier.arguments;

import java.util.Map;

public class StringArgumentType {
    public static StringArgumentType string() { return new StringArgumentType(); }

    /**
     * Reads a plain map here, not Brigadier's CommandContext.
     */
    public static String getString(Map<String, String> context, String name) { return context.get(name); }
}
