// Stand-in for Bukkit's API.
package org.bukkit.material;

public class MaterialData
{
}
