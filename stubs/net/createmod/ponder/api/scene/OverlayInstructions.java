// Stand-in for Ponder's OverlayInstructions, written for this project: text, input prompts and outlines a scene shows.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface OverlayInstructions {
    void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration);
    InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration);
    TextElementBuilder showText(int duration);
}
