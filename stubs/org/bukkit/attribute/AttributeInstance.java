// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit.attribute;

public interface AttributeInstance {
    /**
     * The value with every modifier counted.
     */
    double getValue();
}
