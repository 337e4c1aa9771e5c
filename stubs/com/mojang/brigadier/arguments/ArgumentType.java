// Stand-in for ArgumentType, written for this project.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
