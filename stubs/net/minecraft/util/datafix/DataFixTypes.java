// Stand-in for DataFixTypes, written for this project.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    ;
}
