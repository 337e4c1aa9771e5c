// Stand-in for IExtensionPoint, written for this project.
package net.neoforged.fml;

public interface IExtensionPoint {
}
