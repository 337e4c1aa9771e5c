// Stand-in for Mod, written for this project.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}
