// Stand-in for ControlsUtil, written for this project.
package com.simibubi.create.foundation.utility;

import java.util.Vector;
import net.minecraft.client.KeyMapping;

public class ControlsUtil {
    public ControlsUtil() {}
    public static Vector<KeyMapping> getControls() { return null; }
}
