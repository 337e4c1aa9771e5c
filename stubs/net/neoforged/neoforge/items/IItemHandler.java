// Stand-in for IItemHandler, written for this project.
package net.neoforged.neoforge.items;

public interface IItemHandler {
}
