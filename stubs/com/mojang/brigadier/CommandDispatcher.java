// Stand-in for Brigadier's CommandDispatcher, written for this project: a command tree that parses and runs lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    // Walks the tree word by word; nodes the source may not use are invisible (as in Brigadier).
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root)
                reader.skip();
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            int errors = 0;
            // Takes the first child that parses and never goes back to its siblings if a later
            // word fails, unlike Brigadier, which parses every relevant child and keeps the best
            // result.
            for (CommandNode<S> child : node.getRelevantNodes(reader)) {
                if (!child.canUse(source))
                    continue;
                try {
                    child.parse(reader, arguments);
                    if (reader.canRead() && reader.peek() != ' ')
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                    errors++;
                    reader.setCursor(start);
                }
            }
            if (next == null) {
                if (errors == 1)
                    throw error;
                throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", input, start);
            }
            node = next;
        }
        if (node.getCommand() == null)
            throw new CommandSyntaxException("Unknown command", input, reader.getCursor());
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }
}
