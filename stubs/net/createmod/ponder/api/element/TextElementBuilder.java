// Stand-in for Ponder's TextElementBuilder, written for this project: details of a shown text line.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.PonderPalette;
import net.minecraft.world.phys.Vec3;

public interface TextElementBuilder {
    TextElementBuilder attachKeyFrame();
    TextElementBuilder colored(PonderPalette color);
    TextElementBuilder placeNearTarget();
    TextElementBuilder pointAt(Vec3 vec);
    TextElementBuilder text(String text);
}
