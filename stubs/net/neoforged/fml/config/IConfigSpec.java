// Stand-in for IConfigSpec, written for this project.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
