// Stand-in for RequiredArgumentBuilder, written for this project.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S,RequiredArgumentBuilder<S,T>> {
    public RequiredArgumentBuilder() {}
}
