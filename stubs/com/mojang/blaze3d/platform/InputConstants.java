// Stand-in for InputConstants, written for this project.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static int KEY_BACKSPACE;
    public static int KEY_DELETE;
    public static int KEY_ESCAPE;
    public InputConstants() {}

    public static class Key {
        public Key() {}
        public Component getDisplayName() { return null; }
    }

    public static enum Type {
        KEYSYM;
        public InputConstants.Key getOrCreate(int a0) { return null; }
    }
}
