package quariren;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Vector;

/**
 * The BitMapImageProducer class is used to provide pixel information to a BitMap font character Image
 * It uses a 256 color model, and can process bitmaps comprising 8, 4, 2, and 1 pixels per byte.
 *
   @see BitMapFont
   @see BitMapImageProducer
   @see ColorModel
   @see ImageProducer
   @see ImageConsumer
 */
public class BitMapImageProducer implements ImageProducer
{
    // transparency set to 0xff
    // width is the width of the resulting graphic
    byte bitmap[];
    Vector  consumers;
    int width;
    int height;
    ColorModel colorModel;
    /**
     * Construct a BitMap Image Producer
       @param bitMapBuff the bitmap buffer to retrieve characters from
       @param offset index into bitMapBuff for a specific character
       @param w width, in pixels, of target character
       @param h height, in pixels, of target character
       @param pixelsPerByte 1, 2, 4, 8, number of pixels per byte
       @param reversed true, black turns to white and vice versa

     */
    public BitMapImageProducer(byte bitMapBuff[], long offset,
			       int w, int h, int pixelsPerByte, boolean reversed)
    {
	width = w;
	height = h;
	// byteWidth is the number of bytes of "data" per line
	int byteWidth = w / pixelsPerByte;
	// Integer division drops any remainder, so w should be a multiple of pixelsPerByte; e.g. w 16
	// at 8 pixels per byte gives 2 bytes per row, 32 bytes for h 16.
	byte data[] = new byte[byteWidth * h];
	consumers = new Vector();

	// 8 bit pixels carrying alpha only
        colorModel = new DirectColorModel(8, 0, 0, 0, 0xff);
	// copy in the bitmap
	System.arraycopy(bitMapBuff, (int)offset, data, 0, data.length);
	// set the colors (black = 255, white = 0
	// black is represented by 1, white by 0
	byte black = (byte)0xff;
	// Under the alpha-only model these are alpha values: 0xff draws opaque black and 0x00 leaves
	// the background showing.
	byte white = (byte)0x00;
	if (reversed) {
	    black = (byte)0x00;
	    white = (byte)0xff;
	}

	// One byte per pixel, row i starting at i * w; this is the layout setPixels reads with
	// scansize width.
	bitmap = new byte[w * h];

	byte initMask = 0;
	int shiftAmt = 0;

	// The mask covers one pixel's bits and starts at the low end; any set bit in it makes the
	// whole pixel black, so multi-bit pixels give no grey levels.
	switch (pixelsPerByte) {
	case 1  : 
	    initMask = (byte)0xff;
	    shiftAmt = 8;
	    break;
	case 2 : 
	    initMask = (byte)0x0f;
	    shiftAmt = 4;
	    break;
	case 4 : 
	    initMask = (byte)0x03;
	    shiftAmt = 2;
	    break;
	case 8  : 
	    initMask = (byte)0x01;
	    shiftAmt = 1;
	    break;
	// Any other value is reported on stderr and the unpacking loop then runs with one pixel per
	// byte.
	default : 
	    System.err.println("invalid pixels-per-byte value");
	    initMask = (byte)0xff;
	    shiftAmt = 1;
	    pixelsPerByte = 1;
	    break;
	}

	byte mask;
	int i, j, k;
	
	for (i = 0; i < h; ++i) {
	    for (j = 0; j < byteWidth; ++j) {
		mask = initMask;
		for (k = 0; k < pixelsPerByte; ++k) {
		    // k starts at the low bits, which fill the rightmost pixel of the group; e.g. at 8
		    // pixels per byte, bit 0 of byte j=1 sets pixel 15 of the row. A masked value that
		    // holds the byte's top bit is negative, so the test is for any bit, not a positive one.
		    if ((mask & data[i * byteWidth + j]) != 0)
			bitmap[i * w + j * pixelsPerByte + pixelsPerByte - 
			          1 - k] = black;
		    else 
			bitmap[i * w + j * pixelsPerByte + 
			       pixelsPerByte - 1 - k] = white;
		    mask = (byte)(mask << shiftAmt);
		}
	    }
	}			 
    }
    /**
     * Add a consumer to this image producer
       @param the ImageConsumer to add
     */
    public void addConsumer(ImageConsumer ic)
    {
	// Duplicates are kept; removeConsumer removes one occurrence per call.
	consumers.addElement(ic);
    }
    /**
     * Return a boolean indicating wether the passed ImageConsumer is
	      a consumer of this Producer
       @param the target ImageConsumer
     */
    public boolean isConsumer(ImageConsumer ic)
    {
	return consumers.contains(ic);
    }
    /**
     * Remove a consumer from the consumer list of this Producer
       @param the ImageConsumer to remove
     */
    public void removeConsumer(ImageConsumer ic)
    {
	if (isConsumer(ic))
	    consumers.removeElement(ic);
    }
    /**
     * Resend the whole image to this consumer in top-down, left-right order
       @param the ImageConsumer to resend the image to
     */
    public void requestTopDownLeftRightResend(ImageConsumer ic)
    {
	// Sends the whole image in one synchronous setPixels call, exactly as startProduction does.
	ic.setHints(ImageConsumer.SINGLEPASS | ImageConsumer.TOPDOWNLEFTRIGHT |
		    ImageConsumer.SINGLEFRAME | ImageConsumer.COMPLETESCANLINES);
	ic.setDimensions(width, height);
	ic.setColorModel(colorModel);
	ic.setPixels(0, 0, width, height, colorModel, bitmap, 0, width);
	ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
    }

    /**
     * Begin the image production
       @param the target ImageConsumer
     */
    public void startProduction(ImageConsumer ic)
    {
	// The consumer is not added to consumers; the full image is delivered before this returns.
	ic.setHints(ImageConsumer.SINGLEPASS | ImageConsumer.TOPDOWNLEFTRIGHT |
		    ImageConsumer.SINGLEFRAME | ImageConsumer.COMPLETESCANLINES);
	ic.setDimensions(width, height);
	ic.setColorModel(colorModel);
	ic.setPixels(0, 0, width, height, colorModel, bitmap, 0, width);
	// triggers a call to ImageObserver.imageUpdate(Image,
	// ImageObserver.ALLBITS, x, y, w, h)
	ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
    }
}
