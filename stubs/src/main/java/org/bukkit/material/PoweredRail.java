// Stand-in for Bukkit's API.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class PoweredRail extends MaterialData
{
	private final BlockFace direction;

	/**
	 * Bukkit derives the direction from the data byte instead.
	 */
	public PoweredRail(BlockFace direction)
	{
		this.direction = direction;
	}

	public BlockFace getDirection()
	{
		return direction;
	}
}
