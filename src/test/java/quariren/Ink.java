package quariren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Test helper: draws an Image or paints a Component on white and reads rows back as text, '#' for
 * a dark pixel and '.' for any other.
 */
class Ink
{
    static BufferedImage draw(Image image, int w, int h)
    {
	BufferedImage b = blank(w, h);
	Graphics g = b.getGraphics();
	g.drawImage(image, 0, 0, null);
	g.dispose();
	return b;
    }

    static BufferedImage paint(Component c, int w, int h)
    {
	BufferedImage b = blank(w, h);
	Graphics g = b.getGraphics();
	c.setSize(w, h);
	// as AWT sets up the Graphics it hands to paint
	g.setColor(c.getForeground());
	g.setFont(c.getFont());
	c.paint(g);
	g.dispose();
	return b;
    }

    static String row(BufferedImage b, int y)
    {
	StringBuffer s = new StringBuffer();
	for (int x = 0; x < b.getWidth(); ++x) {
	    Color c = new Color(b.getRGB(x, y));
	    s.append(c.getRed() + c.getGreen() + c.getBlue() < 384 ? '#' : '.');
	}
	return s.toString();
    }

    /**
     * The first and last columns with a dark pixel, the one-pixel border left out, as "first-last",
     * or "none".
     */
    static String span(BufferedImage b)
    {
	int first = -1, last = -1;
	for (int y = 1; y < b.getHeight() - 1; ++y) {
	    String r = row(b, y).substring(0, b.getWidth() - 1);
	    int f = r.indexOf('#', 1);
	    if (f != -1 && (first == -1 || f < first))
		first = f;
	    last = Math.max(last, r.lastIndexOf('#'));
	}
	return first == -1 ? "none" : first + "-" + last;
    }

    static BufferedImage blank(int w, int h)
    {
	BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	Graphics g = b.getGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, w, h);
	g.dispose();
	return b;
    }
}
