// Stand-in for LiteralCommandNode, written for this project.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
    public LiteralCommandNode() {}
}
