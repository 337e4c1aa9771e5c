// Stand-in for SceneBuildingUtil, written for this project.
package net.createmod.ponder.api.scene;

public interface SceneBuildingUtil {
    default PositionUtil grid() { return null; }
    default SelectionUtil select() { return null; }
    default VectorUtil vector() { return null; }
}
