// Stand-in for IModBusEvent, written for this project.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
