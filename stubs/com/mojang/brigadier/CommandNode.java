// Stand-in for Brigadier's nodes and builders.
package com.mojang.brigadier;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.ToIntFunction;

public class CommandNode<S> {
    final String name;
    final boolean literal;
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    /**
     * Commands here get a map of argument names to words, unlike Brigadier, whose commands get a
     * CommandContext.
     */
    ToIntFunction<Map<String, String>> command;
    BiFunction<Map<String, String>, SuggestionsBuilder, ?> suggestions;
    CommandNode<S> redirect;

    public CommandNode(String name, boolean literal) {
        this.name = name;
        this.literal = literal;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.put(child.name, child);
        return this;
    }

    public CommandNode<S> executes(ToIntFunction<Map<String, String>> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> suggests(BiFunction<Map<String, String>, SuggestionsBuilder, ?> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public CommandNode<S> redirect(CommandNode<S> target) {
        redirect = target;
        return this;
    }

    public CommandNode<S> getChild(String name) { return children.get(name); }
}
