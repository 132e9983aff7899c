// Stand-in for Mojang's Brigadier (com.mojang.brigadier).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Accepts any characters but spaces, while Brigadier's word admits only letters, digits
        // and _-.+.
        if (word.isEmpty() || word.contains(" ")) {
            throw new CommandSyntaxException("Expected a single word but got '" + word + "'");
        }
        return word;
    }
}
