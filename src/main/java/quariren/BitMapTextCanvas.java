package quariren;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * The BitMapTextCanvas is used to display text from a bitmap font.
 *
   @see TextCanvas
   @see BitMapImageProducer
 */
public class BitMapTextCanvas extends TextCanvas
{
    /** left justify */
    final static int LEFT = 0;
    /** center justify */
    final static int CENTER = 1;
    /** right justify */
    final static int RIGHT = 2;

    /** border inset */
    final static int inset = 4;

    Image images[];
    BitMapFont font;
    int bytesPerChar;
    int numChars;
    int justification;

    /**
       Construct a BitMapTextCanvas
       @param font the BitMapFont to use for image information
       @param bytesPerChar number of bytes representing a single font character
       @param numChars a negative value means an automatic number of characters are displayed
       @see BitMapFont
     */
    public BitMapTextCanvas(BitMapFont font, int bytesPerChar, int numChars)
    {
	this.font = font;
	this.bytesPerChar = bytesPerChar;
	this.numChars = numChars;
	// justification is not set here and keeps its default 0, which equals LEFT.
	setChar(0);
    }

    /**
       Construct a BitMapTextCanvas
       @param font the BitMapFont to use for image information
       @param charNum the character number to display
       @param bytesPerChar number of bytes representing a single font character
       @param numChars a negative value means an automatic number of characters are displayed
       @see BitMapFont
     */
    public BitMapTextCanvas(BitMapFont font, int charNum, int bytesPerChar, int numChars)
    {
	this.font = font;
	this.bytesPerChar = bytesPerChar;
	this.numChars = numChars;
	setChar(charNum);
	justification = BitMapTextCanvas.LEFT;
    }

    /**
       Construct a Text Canvas
       @param font the BitMapFont to use for image information
       @param bytes the array of bytes to use when retriving font character information
       @param bytesPerChar number of bytes representing a single font character
       @param numChars a negative value means an automatic number of characters are displayed
       @see BitMapFont
     */
    public BitMapTextCanvas(BitMapFont font, byte bytes[], int bytesPerChar, int numChars)
    {
	this.font = font;
	this.bytesPerChar = bytesPerChar;
	this.numChars = numChars;
	setChar(bytes);
	justification = BitMapTextCanvas.LEFT;
    }

    /**
       Set the Canvas' justification
       @param justification
     */
    public void setJustification(int justification)
    {
	this.justification = justification;
    }


    /**
     * Set the Canvas Character
       @param charNum the number of the character to represent
     */
    public void setChar(int charNum)
    {
	// Replaces any earlier glyph row with this single glyph.
	images = new Image[1];
	images[0] = font.getChar(charNum);
	repaint();
    }

    /**
     * Set the Canvas Character
       @param bytes array of bytes representing a character
     */
    public void setChar(byte bytes[])
    {
	try {

	    // The local numChars shadows the field; trailing bytes that do not fill a character are
	    // ignored, e.g. 5 bytes at 2 per character give 2 glyphs.
	    int numChars = bytes.length / bytesPerChar;
	    images = new Image[numChars];
	    // The same buf is reused for every character, so the font must not keep a reference to it.
	    byte buf[] = new byte[bytesPerChar];
	    for (int i = 0; i < numChars; ++i) {
		System.arraycopy(bytes, i * bytesPerChar, buf, 0, bytesPerChar);
		images[i] = font.getChar(buf);
	    }
	    repaint();
	}
	catch (NullPointerException npe) {
	    // A null bytes array lands here and shows character 0 instead.
	    setChar(0);
	}
    }

    public void setText(String s)
    {
	try {
	    ByteArrayOutputStream byteOut = new ByteArrayOutputStream(s.length() * 2);
	    // UnsupportedEncodingException is an IOException, so an unknown "JIS" charset ends in the
	    // fallback below.
	    OutputStreamWriter out = new OutputStreamWriter(byteOut, "JIS");
	    out.write(s, 0, s.length());
	    out.flush();
	    ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
	    JISInputStream in = new JISInputStream(byteIn);
	    Vector v = new Vector(s.length());
	    byte bytes[] = null;
	    try {
		// Each element is one two-byte pair, single-byte characters as {0, c}, so a bytesPerChar
		// of 2 keeps glyphs aligned with characters; null ends the input.
		while ((bytes = in.readBytes()) != null)
		    v.addElement(bytes);
	    }
	    catch (NullPointerException e) {}
	    int totalBytes= 0, i;
	    for (i = 0; i < v.size(); ++i) {
		totalBytes += ((byte[])v.elementAt(i)).length;
	    }
	    bytes = new byte[totalBytes];
	    int curPos = 0;
	    for (i = 0; i < v.size(); ++i) {
		byte buff[] = (byte[])v.elementAt(i);
		System.arraycopy(buff, 0, bytes, curPos, buff.length);
		curPos +=buff.length;
	    }
	    
	    setChar(bytes);
	    super.setText(s);
	}
	catch (IOException ioe) {
	    setChar(0);
	    text = "";
	}
	
    }

    public void paint(Graphics g)
    {
	try {
	    if (showing) {
		double charWidth = 0.0;
		Dimension d = null;
		// A numChars of 0 or more fixes the slot count, so glyph size does not follow text
		// length; a negative one divides the width by the glyphs present.
		if (numChars >= 0) {
		    d = getSize();
		    d.width -= inset * 2;
		    d.height -= inset * 2;
		    charWidth = (double)d.width / numChars;
		}
		else {
		    d = getSize();
		    d.width -= inset * 2;
		    d.height -= inset * 2;
		    charWidth = (double)d.width / images.length;
		}

		// Glyphs are square and placed charSize apart; justification uses the inner width left
		// over by the glyphs present. E.g. inner width 200, numChars 10, height 16, 5 glyphs:
		// slots 20, glyphs 16, CENTER starts (200 - 5 * 16) / 2 = 60 px further right.
		int charSize = Math.min((int)charWidth, d.height);
		double charPos = inset;
		
		if (justification == BitMapTextCanvas.CENTER)
		    charPos += (d.width - images.length * charSize) / 2;
		else if (justification == BitMapTextCanvas.RIGHT)
		    charPos += d.width - images.length * charSize;
		
		int topOffset = inset + (d.height - charSize) / 2;
		
		for (int i = 0; i < images.length; ++i) {
		    g.drawImage(images[i], (int)charPos, topOffset, charSize, charSize, this);
		    charPos += charSize;
		}
	    }
	    else {
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0,0, d.width, d.height);
	    }
	}
	catch (NullPointerException e) {}
	// A NullPointerException while drawing only skips the rest of the glyphs; the superclass still
	// paints.
	super.paint(g);
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, 
			       int width, int height) 
    {
	// Repaints only once a glyph is complete; returning true keeps further updates coming.
	if ((infoflags&ALLBITS) != 0) 
	    repaint();
	return true;
    }
}
