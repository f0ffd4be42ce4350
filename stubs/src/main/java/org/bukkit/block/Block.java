// Stand-in for Bukkit's API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block
{
	Material getType();

	byte getData();

	BlockState getState();

	Block getRelative(BlockFace face);
}
