// Stand-in for Ponder's SceneBuildingUtil, written for this project: grid, selection and vector helpers.
package net.createmod.ponder.api.scene;

public interface SceneBuildingUtil {
    PositionUtil grid();
    SelectionUtil select();
    VectorUtil vector();
}
