/*
 * Checks that both TextCanvas subclasses honour setShowing: while blanked, no ink shows inside the
 * border, and once shown again, the same text leaves ink.
 */
package quariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import org.junit.Test;

public class TextCanvasTest
{
    @Test
    public void eachCanvasShowsItsTextOrABlankWhileNotShowing() throws IOException
    {
	TextCanvas canvases[] = {new BitMapTextCanvas(BitMapTextCanvasTest.solidFont(), 2, -1),
				 new FontCanvas(1, 24)};
	for (int i = 0; i < canvases.length; ++i) {
	    TextCanvas c = canvases[i];
	    c.setFont(new Font("Dialog", Font.PLAIN, 12));
	    c.setForeground(Color.black);
	    c.setBackground(Color.white);
	    c.setText("\u3042\u3044");
	    c.setShowing(false);
	    // "none" means Ink.span found no dark pixel inside the border.
	    assertEquals("none", Ink.span(Ink.paint(c, 200, 40)));
	    c.setShowing(true);
	    assertNotEquals("none", Ink.span(Ink.paint(c, 200, 40)));
	}
    }
}
