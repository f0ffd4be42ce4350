// Stand-in for Bukkit's API.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent
{
	private final Vehicle vehicle;

	/**
	 * Bukkit's constructor also takes the from and to locations.
	 */
	public VehicleMoveEvent(Vehicle vehicle)
	{
		this.vehicle = vehicle;
	}

	public Vehicle getVehicle()
	{
		return vehicle;
	}
}
