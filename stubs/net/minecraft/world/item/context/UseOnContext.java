// Stand-in for UseOnContext, written for this project.
package net.minecraft.world.item.context;

public class UseOnContext {
    public UseOnContext() {}
}
