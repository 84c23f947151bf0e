// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", true);

    public void register(CommandNode<S> command) { root.then(command); }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String line) {
        Map<String, String> args = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : line.trim().split(" +")) node = step(node, word, args);
        if (node.command == null) throw unknown();
        return node.command.applyAsInt(args);
    }

    public List<String> suggest(String text) {
        Map<String, String> args = new HashMap<>();
        String[] words = text.split(" ", -1);
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - 1; i++) node = step(node, words[i], args);
        if (node.redirect != null) node = node.redirect;
        String last = words[words.length - 1];
        SuggestionsBuilder out = new SuggestionsBuilder();
        for (CommandNode<S> child : node.children.values()) {
            if (child.literal && child.name.startsWith(last)) out.suggest(child.name);
            if (child.suggestions != null) child.suggestions.apply(args, out);
        }
        return out;
    }

    private CommandNode<S> step(CommandNode<S> node, String word, Map<String, String> args) {
        if (node.redirect != null) node = node.redirect;
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.literal) return literal;
        for (CommandNode<S> child : node.children.values()) {
            // Any non-literal child takes the word as plain text in this stub, unlike Brigadier,
            // which parses it by the argument's type.
            if (!child.literal) {
                args.put(child.name, word);
                return child;
            }
        }
        throw unknown();
    }

    /**
     * Errors are IllegalArgumentException here, unlike Brigadier, which throws the checked
     * CommandSyntaxException.
     */
    private static IllegalArgumentException unknown() {
        return new IllegalArgumentException("Unknown or incomplete command");
    }
}
