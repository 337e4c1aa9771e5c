// Stand-in for blaze3d's InputConstants, written for this project: GLFW key constants and the cached keys by type and code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DELETE = 261;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() { return type; }
        public int getValue() { return value; }
        public String getName() { return name; }

        /** Printable keys show their character, as GLFW names them; others their translation key. */
        public Component getDisplayName() {
            // Shows the character itself for codes 33-96, whereas vanilla asks GLFW for the
            // layout's key name.
            return type == Type.KEYSYM && value > 32 && value < 97
                    ? Component.literal(String.valueOf((char) value)) : Component.translatable(name);
        }

        @Override
        public String toString() { return name; }
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(name(v), this, v));
        }

        private String name(int v) {
            if (this == MOUSE) return "key.mouse." + (v == 0 ? "left" : v == 1 ? "right" : v == 2 ? "middle" : String.valueOf(v + 1));
            if (this == SCANCODE) return "scancode." + v;
            String n = switch (v) {
                case -1 -> "unknown";
                case 32 -> "space";
                case 256 -> "escape";
                case 257 -> "enter";
                case 258 -> "tab";
                case 259 -> "backspace";
                case 261 -> "delete";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 342 -> "left.alt";
                // Codes outside this list keep their number, e.g. key.keyboard.320, whereas
                // vanilla names every GLFW key.
                default -> v >= 290 && v <= 314 ? "f" + (v - 289)
                        : v > 32 && v < 97 ? String.valueOf((char) Character.toLowerCase(v)) : String.valueOf(v);
            };
            return "key.keyboard." + n;
        }
    }
}
