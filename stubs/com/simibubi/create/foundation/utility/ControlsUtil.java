// Stand-in for Create's ControlsUtil, written for this project: the movement key mappings Create's controllers take over.
package com.simibubi.create.foundation.utility;

import java.util.List;
import java.util.Vector;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

public class ControlsUtil {
    public static Vector<KeyMapping> getControls() {
        Options options = Minecraft.getInstance().options;
        // Create caches this list; here each call builds one.
        return new Vector<>(List.of(options.keyUp, options.keyDown, options.keyLeft, options.keyRight, options.keyJump, options.keyShift));
    }
}
