// Stand-in for OverlayInstructions, written for this project.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface OverlayInstructions {
    default void chaseBoundingBoxOutline(PonderPalette a0, Object a1, AABB a2, int a3) {}
    default InputElementBuilder showControls(Vec3 a0, Pointing a1, int a2) { return null; }
    default TextElementBuilder showText(int a0) { return null; }
}
