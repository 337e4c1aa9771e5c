// Stand-in for ServerSubLevelContainer, written for this project.
package dev.ryanhcode.sable.api.sublevel;

public class ServerSubLevelContainer extends SubLevelContainer {
    public ServerSubLevelContainer() {}
}
