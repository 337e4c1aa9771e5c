// Stand-in for PonderStoryBoard, written for this project.
package net.createmod.ponder.api.scene;

public interface PonderStoryBoard {
    void program(SceneBuilder a0, SceneBuildingUtil a1);
}
