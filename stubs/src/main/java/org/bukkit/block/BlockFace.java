// Stand-in for Bukkit's API.
package org.bukkit.block;

public enum BlockFace
{
	/**
	 * Bukkit also has up, down and diagonal faces, and getModY.
	 */
	NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0), SELF(0, 0);

	private final int modX, modZ;

	BlockFace(int modX, int modZ)
	{
		this.modX = modX;
		this.modZ = modZ;
	}

	public int getModX()
	{
		return modX;
	}

	public int getModZ()
	{
		return modZ;
	}
}
