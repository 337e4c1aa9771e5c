// Stand-in for MenuType, written for this project.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public MenuType() {}
}
