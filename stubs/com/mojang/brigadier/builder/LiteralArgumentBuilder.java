// Stand-in for LiteralArgumentBuilder, written for this project.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S,LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder() {}
}
