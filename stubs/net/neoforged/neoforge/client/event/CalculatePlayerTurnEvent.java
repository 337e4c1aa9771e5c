// Stand-in for CalculatePlayerTurnEvent, written for this project.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class CalculatePlayerTurnEvent extends Event {
    public CalculatePlayerTurnEvent() {}
    public void setCinematicCameraEnabled(boolean a0) {}
    public void setMouseSensitivity(double a0) {}
}
