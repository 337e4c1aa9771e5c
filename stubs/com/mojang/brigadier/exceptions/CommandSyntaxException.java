// Stand-in for Brigadier's CommandSyntaxException, written for this project: a parse error with where it happened.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    /**
     * Takes a plain message string where Brigadier takes an exception type and a Message, so
     * getRawMessage gives a String here.
     */
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return super.getMessage(); }

    @Override
    public String getMessage() {
        return getRawMessage() + " at position " + cursor + ": " + getContext();
    }

    public String getContext() {
        int end = Math.min(input.length(), cursor);
        return (end > 10 ? "..." : "") + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
    }
}
