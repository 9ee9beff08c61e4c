package quariren;

import java.awt.Canvas;
import java.awt.Image;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The JISBitMapFont class is a class used to process a bitmap file, using a 0 based index into a glyph,
 * to return an Image object
 *
   @see BitMapFont
   @see BitMapImageProducer
 */
public class JISBitMapFont extends Canvas implements BitMapFont
{
    int w, h;
    /**
     * Keyed by glyph index, not by JIS code.
     */
    Hashtable imageCache = new Hashtable();
    int maxCache;
    byte bitMaps[];
    int pixelsPerByte, headerLength;
    boolean holes, reversed;
    /**
       Construct a JISBitMap Font Object
       @param w width, in pixels, of target character
       @param h height, in pixels, of target character
       @param in InputStream to read bitmap information from
       @param fileSize length of InputStream
       @param pixelsPerByte 1, 2, 4, 8, number of pixels per byte
       @param headerLength size of header in bytes
       @param holes true if bitmap contains Jis glyph "holes", false otherwise
       @param reversed true, black turns to white and vice versa
     */    
    public JISBitMapFont(int w, int h, 
			 InputStream in, int fileSize, int pixelsPerByte,
			 int headerLength, boolean holes, boolean reversed)
	throws IOException
    {
	maxCache = 300;
	this.pixelsPerByte = pixelsPerByte;
	this.headerLength = headerLength;
	this.holes = holes;
	this.reversed = reversed;
	this.w = w;
	this.h = h;
	readBitmaps(in, fileSize);
    }

    /**
       Construct a JISBitMap Font Object
       @param w width, in pixels, of target character
       @param h height, in pixels, of target character
       @param in InputStream to read bitmap information from
       @param fileSize length of InputStream
       @param pixelsPerByte 1, 2, 4, 8, number of pixels per byte
       @param headerLength size of header in bytes
       @param holes true if bitmap contains Jis glyph "holes", false otherwise
       @param reversed true, black turns to white and vice versa
       @param maxCache number of glyphs to temporarily store in an imagecache
     */    
    public JISBitMapFont(int w, int h,
			 InputStream in, int fileSize, int pixelsPerByte,
			 int headerLength, boolean holes, 
			 boolean reversed, int maxCache)
	throws IOException
    {
	this.maxCache = maxCache;
	this.pixelsPerByte = pixelsPerByte;
	this.headerLength = headerLength;
	this.holes = holes;
	this.reversed = reversed;
	this.w = w;
	this.h = h;
	readBitmaps(in, fileSize);
    }

    /**
       return the height of the bitmaps that are represented by this font
       @return the height of the bitmaps that are represented by this font
     */
    public int getHeight()
    {
	return h;
    }
    /**
       return the width of the bitmaps that are represented by this font
       @return the width of the bitmaps that are represented by this font
     */
    public int getWidth()
    {
	return w;
    }
    /**
       Retrieve a java.awt.Image representation of a character in a bitmap font
       @param charNum offset into the bitmap file referring to a particular image
     */
    public Image getChar(int charNum)
    {
	Image image;
	Integer key = new Integer(charNum);
	if (imageCache.containsKey(key))
	    image = (Image)imageCache.get(key);
	else {
	    // Each glyph takes (w / pixelsPerByte) * h bytes after the header; e.g. 16x16 at 8 pixels
	    // per byte is 32 bytes, so charNum 3 with no header starts at 96. An index past the data
	    // makes the copy in BitMapImageProducer throw.
	    int offset = charNum * (w / pixelsPerByte) * h + headerLength;
	    BitMapImageProducer prod =
		new BitMapImageProducer(bitMaps, offset, w, h, pixelsPerByte, reversed);
	    // createImage(ImageProducer) is inherited through Canvas.
	    image = createImage(prod);
	    // When full, every cached image is flushed and removed and the new one starts a fresh
	    // cache; flushed images still held elsewhere are rebuilt from their producer when drawn
	    // again. With maxCache 0 or less the table holds just the latest image.
	    if (imageCache.size() < maxCache) {
		imageCache.put(key, image);
	    }
	    else {
		// cache is full: flush and drop every cached image
		Enumeration keys = imageCache.keys();
		Integer k;
		while (keys.hasMoreElements()) {
		    k = (Integer)keys.nextElement();
		    ((Image)imageCache.get(k)).flush();
		    imageCache.remove(k);
		}
		imageCache.put(key, image);
	    }
	}
	return image;
    }
    /**
       Retrieve a java.awt.Image representation of a character in a bitmap font
       @param bytes corresponding to the jis values for the bitmap's symbols
     */
    public Image getChar(byte bytes[])
    {
	Image image = null;
	// Codes with no glyph index give null, so callers must allow a null Image.
	int index = (int)JIS.Jis2Index(bytes, holes);
	if (index != -1)
	    image = getChar(index);
	return image;
    }
    
    
    public void readBitmaps(InputStream in, int size) throws IOException
    {
	DataInputStream dataIn = new DataInputStream(in);
	bitMaps = new byte[size];
	// Reads exactly size bytes, header included, throwing EOFException if the stream ends sooner;
	// headerLength is applied only when indexing.
	dataIn.readFully(bitMaps);
    }
    public boolean imageUpdate(Image img, int infoflags, int x, int y, 
		       int width, int height)
    {
	return true;
    }
}
