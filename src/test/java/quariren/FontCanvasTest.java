/*
 * Paints FontCanvas onto white images to check that it shrinks its font from the maximum in steps
 * of 12 until "Hello" fits, and that justify picks left, centre or right. paintedSize reads back
 * the size that paint chose, and fits measures the same Dialog font on its own to confirm that
 * choice.
 */
package quariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import org.junit.Test;

public class FontCanvasTest
{
    static FontCanvas canvas(int justify, int maxSize)
    {
	FontCanvas c = new FontCanvas(justify, maxSize);
	c.setFont(new Font("Dialog", Font.PLAIN, 12));
	c.setForeground(Color.black);
	c.setText("Hello");
	return c;
    }

    /** paints c at w x h and returns the size of the font it drew in */
    static int paintedSize(FontCanvas c, int w, int h)
    {
	Graphics g = Ink.blank(w, h).getGraphics();
	c.setSize(w, h);
	c.paint(g);
	// Reads the font left on g, so this relies on paint setting its chosen font on the Graphics.
	return g.getFont().getSize();
    }

    static boolean fits(FontCanvas c, int size, int w, int h)
    {
	FontMetrics fm = c.getFontMetrics(new Font("Dialog", Font.PLAIN, size));
	return fm.getHeight() <= h && fm.stringWidth("Hello") <= w;
    }

    /** the first and last columns of ink on a 400x100 canvas */
    static int[] columns(FontCanvas c)
    {
	String span[] = Ink.span(Ink.paint(c, 400, 100)).split("-");
	return new int[] {Integer.parseInt(span[0]), Integer.parseInt(span[1])};
    }

    @Test
    public void textShrinksInStepsOf12UntilItFits()
    {
	FontCanvas c = canvas(1, 60);
	int size = paintedSize(c, 200, 40);
	// Starting from 60, the chosen size must be 48, 36, 24 or 12; it must fit 200x40, while the
	// size one step larger must not.
	assertTrue(size < 60 && (60 - size) % 12 == 0);
	assertTrue(fits(c, size, 200, 40) && !fits(c, size + 12, 200, 40));
	// When no size fits 20x5, the expected size is 10.
	assertEquals(10, paintedSize(c, 20, 5));
	c.setMaxSize(24);
	assertEquals(24, paintedSize(c, 400, 100));
    }

    @Test
    public void justifyZeroCentresOneIsLeftAnyOtherRight()
    {
	assertTrue(columns(canvas(1, 24))[0] <= 5);
	int centre[] = columns(canvas(0, 24));
	assertTrue(Math.abs((centre[0] + centre[1]) / 2 - 200) <= 3);
	assertTrue(columns(canvas(2, 24))[1] >= 394);
    }
}
