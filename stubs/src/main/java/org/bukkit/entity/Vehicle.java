// Stand-in for Bukkit's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Vehicle
{
	Location getLocation();

	Vector getVelocity();

	void setVelocity(Vector velocity);
}
