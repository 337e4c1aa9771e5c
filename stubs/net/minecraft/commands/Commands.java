// Stand-in for Commands, written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class Commands {
    public Commands() {}
    public static <T> RequiredArgumentBuilder<CommandSourceStack,T> argument(String a0, ArgumentType<T> a1) { return null; }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String a0) { return null; }
}
