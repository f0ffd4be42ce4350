// Stand-in for Bukkit's API.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState
{
	MaterialData getData();
}
