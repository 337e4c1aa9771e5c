// Stand-in for ClientSubLevelContainer, written for this project.
package dev.ryanhcode.sable.api.sublevel;

public class ClientSubLevelContainer extends SubLevelContainer {
    public ClientSubLevelContainer() {}
}
