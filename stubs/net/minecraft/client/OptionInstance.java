// Stand-in for Minecraft's OptionInstance, written for this project: a named option value.
package net.minecraft.client;

public final class OptionInstance<T> {
    private final String caption;
    private T value;

    private OptionInstance(String caption, T value) {
        this.caption = caption;
        this.value = value;
    }

    public static OptionInstance<Boolean> createBoolean(String caption, boolean initial) {
        return new OptionInstance<>(caption, initial);
    }

    public T get() { return value; }
    /**
     * Unlike vanilla, there is no validation or callback.
     */
    public void set(T value) { this.value = value; }

    @Override
    public String toString() { return caption; }
}
