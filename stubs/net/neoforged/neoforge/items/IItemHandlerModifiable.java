// Stand-in for IItemHandlerModifiable, written for this project.
package net.neoforged.neoforge.items;

public interface IItemHandlerModifiable extends IItemHandler {
}
