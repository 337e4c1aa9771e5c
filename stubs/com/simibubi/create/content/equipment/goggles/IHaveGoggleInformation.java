// Stand-in for IHaveGoggleInformation, written for this project.
package com.simibubi.create.content.equipment.goggles;

import java.util.List;
import net.minecraft.network.chat.Component;

public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> a0, boolean a1) { return false; }
}
