// Stand-in for Bukkit's API.
package org.bukkit.util;

public class Vector
{
	private double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector normalize()
	{
		double length = Math.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		return this;
	}

	public Vector multiply(int m)
	{
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public String toString()
	{
		return x + "," + y + "," + z;
	}
}
