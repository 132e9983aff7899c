// Stand-in for Mojang's Brigadier (com.mojang.brigadier).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    // The builders themselves serve as the tree nodes; this nameless root holds the registered commands.
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /**
     * Returns nothing, unlike Brigadier, whose register returns the built command node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits the input on single spaces and follows, for each word, the first matching child, with
     * no parse results and no search across other branches as Brigadier does.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.split(" ", -1), source, arguments);
        if (node == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Takes raw text and a source, whereas Brigadier's method takes the parse results of an
     * earlier parse.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int cut = input.lastIndexOf(' ');
        String partial = input.substring(cut + 1);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = cut < 0 ? root : walk(input.substring(0, cut).split(" ", -1), source, arguments);
        if (node == null) {
            return CompletableFuture.completedFuture(new Suggestions(List.of()));
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        List<CompletableFuture<Suggestions>> parts = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child.getRequirement().test(source)) {
                try {
                    parts.add(child.listSuggestions(context, new SuggestionsBuilder(partial)));
                } catch (CommandSyntaxException e) {
                    // a failing provider just offers nothing
                }
            }
        }
        return CompletableFuture.allOf(parts.toArray(new CompletableFuture<?>[0]))
                .thenApply(done -> new Suggestions(parts.stream().flatMap(part -> part.join().getList().stream())
                        .distinct().sorted(String.CASE_INSENSITIVE_ORDER).toList()));
    }

    // Follows the words from the root; returns the last matched node, or null if a word matches nothing.
    private ArgumentBuilder<S, ?> walk(String[] words, S source, Map<String, Object> arguments) {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words) {
            node = match(node.getArguments(), word, source, arguments);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word, S source,
            Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    // not this argument; try the next one
                }
            }
        }
        return null;
    }
}
