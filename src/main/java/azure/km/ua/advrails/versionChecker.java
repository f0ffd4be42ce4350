package azure.km.ua.advrails;

import java.net.URL;
import java.util.Scanner;

/**
 * Reads the last available version of the plugin from its version page.
 */
public class versionChecker
{
	// The page holds the version number alone, such as 0.5. It gives 0 when the page can't be read
	// or holds no number.
	public static double getLastVersion(String url)
	{
		try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8"))
		{
			return Double.parseDouble(page.useDelimiter("\\A").next().trim());
		} catch (Exception ex) {
			return 0;
		}
	}
}
