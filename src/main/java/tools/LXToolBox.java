package tools;

import java.awt.Color;
import java.awt.Label;

public class LXToolBox
{
	// Makes a smooth transision between two colors given an alpha value
	// between [0.0, 1.0]. The interpolation is done in the
	// device independent HSB space.

	public static Color blendColor (Color start, Color end, float alpha)
	{
		float[] sHSB = new float[3];
		float[] eHSB = new float[3];

		Color.RGBtoHSB(start.getRed(), start.getGreen(), start.getBlue(), sHSB);
		Color.RGBtoHSB(end.getRed()  , end.getGreen()  , end.getBlue()  , eHSB);

		// Alpha 1.0 returns start and 0.0 returns end; hue is blended linearly, so hues 0.9 and
		// 0.1 at 0.5 give 0.5.
		return Color.getHSBColor(sHSB[0]*alpha+eHSB[0]*(1.0f-alpha),
								 sHSB[1]*alpha+eHSB[1]*(1.0f-alpha),
								 sHSB[2]*alpha+eHSB[2]*(1.0f-alpha));
	}

	static Label messageLabel;

	static public void setMessageLabel(Label mL)
	{
		messageLabel=mL;
	}

	// Writes a message to the message label, if set, and to standard output
	static public void message(String message)
	{
		if (messageLabel!=null)
		{
			messageLabel.setText(message);
		}
		// Printing happens whether or not a label was set.
		System.out.println(message);
	}

	/**
	 * A compile-time false, so debugMessage never outputs anything unless this is changed.
	 */
	static final boolean debug = false;

	// Writes a message to screen if we're in debug mode
	static public void debugMessage(String message)
	{
		if (debug)
		{
			message(message);
		}
	}
} // LXToolBox
