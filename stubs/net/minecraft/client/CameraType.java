// Stand-in for CameraType, written for this project.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON;
    public boolean isFirstPerson() { return false; }
}
