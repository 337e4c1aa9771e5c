// Stand-in for CommandSyntaxException, written for this project.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException() {}
}
