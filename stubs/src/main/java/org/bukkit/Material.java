// Stand-in for Bukkit's API.
package org.bukkit;

public enum Material
{
	AIR, POWERED_RAIL, SIGN_POST
}
