// Stand-in for SceneBuilder, written for this project.
package net.createmod.ponder.api.scene;

public interface SceneBuilder {
}
