// Stand-in for Ponder's SceneBuilder, written for this project: what a storyboard is handed to build its scene.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

public interface SceneBuilder {
    PonderScene getScene();
}
