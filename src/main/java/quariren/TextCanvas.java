package quariren;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The TextCanvas class is the base of the Canvases that display a line of text; a subclass draws
 * the text while showing is true and a blank while it is false.
 *
   @see BitMapTextCanvas
   @see FontCanvas
 */
public class TextCanvas extends Canvas
{
    /** the text to display, never null */
    String text = "";
    /** true while the text is shown, false while it is blanked */
    boolean showing = true;
    /** the justification, as each subclass reads it */
    int justify;

    /**
       Construct a TextCanvas with justification 0
     */
    public TextCanvas()
    {
    }

    /**
       Construct a TextCanvas
       @param justify the justification, as each subclass reads it
     */
    public TextCanvas(int justify)
    {
	this.justify = justify;
    }

    /**
       Set the text to display
       @param text the text to display; null is taken as ""
     */
    public void setText(String text)
    {
	this.text = text == null ? "" : text;
	repaint();
    }

    /**
       Show the text, or blank it
       @param showing true to show the text, false to show a blank
     */
    public void setShowing(boolean showing)
    {
	this.showing = showing;
	repaint();
    }

    /**
       Draw a one-pixel border round the Canvas; the subclasses draw the text first, and nothing
       here clears it.
     */
    public void paint(Graphics g)
    {
	Dimension d = getSize();
	g.setColor(getForeground());
	g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
}
