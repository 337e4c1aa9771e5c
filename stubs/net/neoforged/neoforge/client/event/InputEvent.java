// Stand-in for InputEvent, written for this project.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    public InputEvent() {}

    public static class Key extends InputEvent {
        public Key() {}
        public int getAction() { return 0; }
        public int getKey() { return 0; }
        public int getScanCode() { return 0; }
    }

    public static abstract class MouseButton extends InputEvent {
        public MouseButton() {}
        public int getAction() { return 0; }
        public int getButton() { return 0; }

        public static class Pre extends InputEvent.MouseButton implements ICancellableEvent {
            public Pre() {}
        }
    }

    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        public MouseScrollingEvent() {}
        public double getScrollDeltaY() { return 0; }
    }
}
