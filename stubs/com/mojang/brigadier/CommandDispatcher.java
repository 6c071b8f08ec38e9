// Stand-in for Brigadier's CommandDispatcher, written from this project's callers: it splits a
// line into words, walks literals (exact match) and word arguments, skips nodes whose requirement
// the source fails, runs the command of the last node, and serves completions for the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /**
     * Unlike Brigadier's StringReader parsing, the line is split on runs of spaces, so a quoted
     * string is never read as one word.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.trim().split(" +");
        CommandNode<S> node = root;
        for (String word : words) {
            node = step(node, word, source, arguments);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input + "<--[HERE]");
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last (possibly empty) word of the input. */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        String parsed = input.substring(0, start).trim();
        if (!parsed.isEmpty()) {
            for (String word : parsed.split(" +")) {
                node = step(node, word, source, arguments);
                if (node == null) {
                    return new Suggestions(List.of());
                }
            }
        }
        String typed = input.substring(start);
        List<Suggestion> result = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.isLiteral()) {
                if (child.getName().startsWith(typed)) {
                    result.add(new Suggestion(child.getName()));
                }
            } else if (child.getSuggestions() != null) {
                CommandContext<S> context = new CommandContext<>(source, arguments);
                result.addAll(child.getSuggestions().getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
            }
        }
        return new Suggestions(result);
    }

    private CommandNode<S> step(CommandNode<S> node, String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() && child.getName().equals(word) && child.canUse(source)) {
                return child;
            }
        }
        // Only the first usable argument child is tried and its parse error is thrown, where
        // Brigadier tries every argument child.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.isLiteral() && child.canUse(source)) {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
