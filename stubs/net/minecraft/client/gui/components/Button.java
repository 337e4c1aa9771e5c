// Stand-in for Button, written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public Button() {}
    public static Button.Builder builder(Component a0, Button.OnPress a1) { return null; }

    public static class Builder {
        public Builder() {}
        public Button.Builder bounds(int a0, int a1, int a2, int a3) { return null; }
        public Button build() { return null; }
    }

    public static interface OnPress {
        void onPress(Button a0);
    }
}
