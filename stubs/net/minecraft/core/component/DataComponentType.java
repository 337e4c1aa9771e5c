// Stand-in for DataComponentType, written for this project.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
