// Stand-in for TextElementBuilder, written for this project.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.PonderPalette;
import net.minecraft.world.phys.Vec3;

public interface TextElementBuilder {
    default TextElementBuilder attachKeyFrame() { return this; }
    default TextElementBuilder colored(PonderPalette a0) { return this; }
    default TextElementBuilder placeNearTarget() { return this; }
    default TextElementBuilder pointAt(Vec3 a0) { return this; }
    default TextElementBuilder text(String a0) { return this; }
}
