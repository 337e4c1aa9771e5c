// Stand-in for Create's IHaveGoggleInformation, written for this project: lines shown when looked at through goggles.
package com.simibubi.create.content.equipment.goggles;

import java.util.List;
import net.minecraft.network.chat.Component;

public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }
}
