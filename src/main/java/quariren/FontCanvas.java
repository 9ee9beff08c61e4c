/*
 * Paints the inherited text in the current font's family and style. It starts at maxSize points
 * and steps down by 12 until the text fits the component, stopping at 10 points. The text is
 * justified by the inherited justify value; when not showing, it fills light grey instead.
 */
package quariren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The FontCanvas class is a TextCanvas that uses whatever font it is supplied to display its contents.
 *
   @see TextCanvas
 */
public class FontCanvas extends TextCanvas
{
    int maxSize;
    public FontCanvas()
    {
	maxSize = 120;
    }

    public FontCanvas(int justify)
    {
	super(justify);
	maxSize = 120;
    }
    public FontCanvas(int justify, int maxSize)
    {
	super(justify);
	// A maxSize of 0 falls back to the default 120.
	if (maxSize != 0)
	    this.maxSize = maxSize;
	else
	    this.maxSize = 120;
    }

    public void setMaxSize(int maxSize) 
    {
	this.maxSize = maxSize;
	repaint();
    }
    public void paint(Graphics g)
    {
	Dimension d = getSize();
	if (showing) {
	    int h,w;
	    Font f = getFont();
	    String fontName = f.getName();
	    int fontStyle = f.getStyle();
	    int fontSize = f.getSize();
	    
	    if (fontSize != maxSize) {
		fontSize = maxSize;
		f = new Font(fontName, fontStyle, fontSize);
		g.setFont(f);
	    }
	    FontMetrics fm = getFontMetrics(f);
	    h = fm.getHeight();
	    w = fm.stringWidth(text);

	    // shrink the font until the text fits, down to a minimum size of 10
	    while ((h > d.height || w > d.width) && fontSize != 10) {
		// Sizes go 120, 108, … 12, then 0 is raised to 10. The loop ends at 10 even if the text is
		// still too large.
		fontSize -= 12;
		fontSize = fontSize > 9 ? fontSize : 10;
		f = new Font(fontName, fontStyle, fontSize);
		fm = getFontMetrics(f);
		h = fm.getHeight();
		w = fm.stringWidth(text);
	    }
	    g.setFont(f);
	    // 0 centres, 1 sets a 2 px left margin, and any other value right-aligns; the baseline
	    // sits a third of a line below mid-height.
	    if (justify == 0)
		g.drawString(text, d.width / 2 - w / 2, d.height / 2 + h / 3);  
	    else if (justify == 1)
		g.drawString(text, 2, d.height / 2 + h / 3);
	    else 
		g.drawString(text, d.width - w - 2, d.height / 2 + h / 3);
	}
	else {
	    g.setColor(Color.lightGray);
	    g.fillRect(0,0, d.width - 1, d.height - 1);
	}
	super.paint(g);
    }
}
