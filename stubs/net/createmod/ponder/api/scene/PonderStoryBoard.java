// Stand-in for Ponder's PonderStoryBoard, written for this project: a scene's program.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
