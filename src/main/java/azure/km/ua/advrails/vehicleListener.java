/*
 * Sets minecart speed on powered rails each time a vehicle moves. It looks for a sign post beside
 * the rail and reads a speed and a type code from it. On a powered rail, a sign whose code matches
 * the cart's type sets the speed, and otherwise the plugin's per-type settings do. On an unpowered
 * rail, the cart is stopped when force_stop is on or the sign says stop.
 */
package azure.km.ua.advrails;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.material.PoweredRail;
import org.bukkit.util.Vector;

public class vehicleListener implements Listener
{
	/**
	 * Static and overwritten by each constructor call, so all instances read the settings of the
	 * last plugin passed in.
	 */
	public static advancedRails plugin;
	public static final Logger log = Logger.getLogger("minecraft");

	public vehicleListener(advancedRails instance)
	{
		plugin = instance;
	}

	// vehicle listener
	@EventHandler(ignoreCancelled = true)
	public void onVehicleMove(VehicleMoveEvent event)
	{
		Vehicle vehicle = event.getVehicle();
		Block block = vehicle.getLocation().getBlock();
		if (block != null && block.getType() == Material.POWERED_RAIL)
		{
			// Bit 0x8 of the rail's data value is read as its powered state.
			boolean powered = (block.getData() & 0x8) != 0;
			// read data from sign
			Integer[] data = searchSignData(block);
			if (powered)
			{
				// Powered and storage carts are tested before the plain Minecart branch because in
				// Bukkit both types extend Minecart and would otherwise match it.
				if (vehicle instanceof PoweredMinecart)
				{
					// Type code 2 comes from a LOCO= line; a sign value of 1 or less falls back to
					// the configured multiplier.
					if (data[1] == 2 && data[0] > 1)
					{
						minecartHandler(vehicle, data[0]);
					} else {
						if (plugin.boost_flag[2] && plugin.boost_multiply[2] > 1) poweredMinecartHandler(vehicle, plugin.boost_multiply[2]);
					}
				} else if (vehicle instanceof StorageMinecart) {
					if (data[1] == 1 && data[0] > 1)
					{
						minecartHandler(vehicle, data[0]);
					} else {
						if (plugin.boost_flag[1] && plugin.boost_multiply[1] > 1) storageMinecartHandler(vehicle, plugin.boost_multiply[1]);
					}
				} else if (vehicle instanceof Minecart) {
					if (data[1] == 0 && data[0] > 1)
					{
						minecartHandler(vehicle, data[0]);
					} else {
						if (plugin.boost_flag[0] && plugin.boost_multiply[0] > 1) minecartHandler(vehicle, plugin.boost_multiply[0]);
					}
				}

			} else {
				// Type code 5 comes from a stop line on the sign; multiplying by 0 zeroes every
				// component of the velocity.
				if (plugin.force_stop || data[1] == 5)
				{
					vehicle.setVelocity(vehicle.getVelocity().multiply(0));
				}
			}
		}
	}

	private void minecartHandler(Vehicle vehicle, Integer multiplier)
	{
		// multiply standart minecart's velocity
		vehicle.setVelocity(calculateVelocity(vehicle, multiplier));
	}

	private void storageMinecartHandler(Vehicle vehicle, Integer multiplier)
	{
		// multiply storage minecart's velocity
		vehicle.setVelocity(calculateVelocity(vehicle, multiplier));
	}

	private void poweredMinecartHandler(Vehicle vehicle, Integer multiplier)
	{
		// multiply powered minecart's velocity
		vehicle.setVelocity(calculateVelocity(vehicle, multiplier));
	}

	/**
	 * The result keeps the cart's direction but sets its length to the multiplier, so the old
	 * speed is discarded: (0.3, 0, 0.4) normalises to (0.6, 0, 0.8) and with multiplier 3 becomes
	 * (1.8, 0, 2.4), a speed of 3.
	 */
	private Vector calculateVelocity(Vehicle vehicle, int multiplier)
	{
		// calculate velocity
		Vector velocity = vehicle.getVelocity();
		velocity.normalize();
		velocity.multiply(multiplier);
		return velocity;
	}

	// searching apropriate sign and giving double-data-value
	public Integer[] searchSignData(Block rail_block)
	{
		// Returns {value, type code}; {0, 0} means no usable sign, and since its value 0 is not
		// above 1 the caller falls back to the config.
		Integer[] return_data = { 0, 0};
		Sign data_sign=null;
		boolean sign_found=false;
		BlockFace left=BlockFace.SELF;
		BlockFace right=BlockFace.SELF;

		PoweredRail rail = (PoweredRail) rail_block.getState().getData();
		// Left and right are the faces across the rail's direction; any other direction leaves
		// both as SELF, the rail block itself, so no sign is found.
		switch (rail.getDirection()) {
		case EAST:
			left=BlockFace.NORTH;
			right=BlockFace.SOUTH;
			break;
		case WEST:
			left=BlockFace.SOUTH;
			right=BlockFace.NORTH;
			break;
		case NORTH:
			left=BlockFace.WEST;
			right=BlockFace.EAST;
			break;
		case SOUTH:
			left=BlockFace.EAST;
			right=BlockFace.WEST;
			break;
		default:
			break;
		}
		// check where sign after left or right side of rail
		if (rail_block.getRelative(right).getType() == Material.SIGN_POST)
		{
			// The right-hand sign is checked first and wins when both sides have one.
			data_sign = (Sign) rail_block.getRelative(right).getState();
			sign_found = true;
		} else if (rail_block.getRelative(left).getType() == Material.SIGN_POST) {
			data_sign = (Sign) rail_block.getRelative(left).getState();
			sign_found = true;
		}
		if (sign_found) {
			// get data from sign
			for (String str: data_sign.getLines())
			{
				try
				{
					// Each line overwrites the result, so the last matching line decides: "CART=3"
					// then "STOP" gives {1, 5}.
					if (str.startsWith("CART="))
					{
						return_data[0] = Integer.parseInt(str.substring(5));
						return_data[1] = 0;
					} else if (str.startsWith("STOR=")) {
						return_data[0] = Integer.parseInt(str.substring(5));
						return_data[1] = 1;
					} else if (str.startsWith("LOCO=")) {
						return_data[0] = Integer.parseInt(str.substring(5));
						return_data[1] = 2;
					} else if (0==str.compareTo("FORCE STOP") || 0==str.compareTo("FS") || 0==str.compareTo("STOP")) {
						return_data[0] = 1;
						return_data[1] = 5;
					}
				} catch (NumberFormatException ex) {
					// a line whose value is no int is passed over
				}
			}
		}
		return return_data;
	}
}
