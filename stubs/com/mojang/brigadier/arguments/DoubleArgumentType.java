// Stand-in for DoubleArgumentType, written for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType implements ArgumentType<Double> {
    public DoubleArgumentType() {}
    public static DoubleArgumentType doubleArg(double a0) { return null; }
    public static double getDouble(CommandContext<?> a0, String a1) { return 0; }
}
