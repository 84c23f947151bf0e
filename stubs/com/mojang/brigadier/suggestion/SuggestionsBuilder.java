// Stand-in for Brigadier's suggestions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder extends ArrayList<String> {
    public void suggest(String text) { add(text); }

    /**
     * Completes with this list, not with Brigadier's Suggestions.
     */
    public CompletableFuture<?> buildFuture() { return CompletableFuture.completedFuture(this); }
}
