// Stand-in for OptionInstance, written for this project.
package net.minecraft.client;

public final class OptionInstance<T> {
    public OptionInstance() {}
    public T get() { return null; }
}
