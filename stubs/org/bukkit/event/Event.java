// Stand-in for Bukkit's Event (the real API is not available here): the base of the events the plugin manager passes.
package org.bukkit.event;

public abstract class Event {
}
