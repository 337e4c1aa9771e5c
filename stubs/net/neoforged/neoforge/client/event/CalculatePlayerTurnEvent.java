// Stand-in for NeoForge's CalculatePlayerTurnEvent, written for this project: the mouse sensitivity and cinematic flag a turn will use.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class CalculatePlayerTurnEvent extends Event {
    private double mouseSensitivity;
    private boolean cinematicCameraEnabled;

    public CalculatePlayerTurnEvent(double mouseSensitivity, boolean cinematicCameraEnabled) {
        this.mouseSensitivity = mouseSensitivity;
        this.cinematicCameraEnabled = cinematicCameraEnabled;
    }

    public double getMouseSensitivity() { return mouseSensitivity; }
    public void setMouseSensitivity(double mouseSensitivity) { this.mouseSensitivity = mouseSensitivity; }
    public boolean getCinematicCameraEnabled() { return cinematicCameraEnabled; }
    public void setCinematicCameraEnabled(boolean enabled) { cinematicCameraEnabled = enabled; }
}
