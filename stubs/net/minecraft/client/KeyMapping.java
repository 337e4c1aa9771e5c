// Stand-in for KeyMapping, written for this project.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    public KeyMapping() {}
    public KeyMapping(String a0, int a1, String a2) {}
    public static void releaseAll() {}
    public boolean consumeClick() { return false; }
    public Component getTranslatedKeyMessage() { return null; }
    public boolean isDown() { return false; }
    public boolean matches(int a0, int a1) { return false; }
    public void setDown(boolean a0) {}
}
