// Stand-in for Brigadier's StringReader, written for this project: a cursor over a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Moves the cursor and reads numbers, nothing more, while Brigadier's StringReader also reads
 * strings, booleans and whitespace.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public int readInt() throws CommandSyntaxException {
        String number = readNumber("integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw invalid("integer", number);
        }
    }

    public double readDouble() throws CommandSyntaxException {
        String number = readNumber("double");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            throw invalid("double", number);
        }
    }

    private String readNumber(String kind) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-'))
            skip();
        if (start == cursor)
            throw new CommandSyntaxException("Expected " + kind, string, cursor);
        return string.substring(start, cursor);
    }

    private CommandSyntaxException invalid(String kind, String number) {
        cursor -= number.length();
        return new CommandSyntaxException("Invalid " + kind + " '" + number + "'", string, cursor);
    }
}
