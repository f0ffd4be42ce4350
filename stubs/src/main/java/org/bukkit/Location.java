// Stand-in for Bukkit's API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	private final Block block;

	/**
	 * Bukkit's Location holds a world and coordinates, not a block.
	 */
	public Location(Block block)
	{
		this.block = block;
	}

	public Block getBlock()
	{
		return block;
	}
}
