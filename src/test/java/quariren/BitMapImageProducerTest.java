/*
 * Checks that BitMapImageProducer turns packed bits into an 8x1 image in which a pixel is dark
 * when any of its bits is set, with the highest bits leftmost.
 */
package quariren;

import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.awt.Toolkit;
import org.junit.Test;

public class BitMapImageProducerTest
{
    /**
     * Renders one 8-pixel row from data at offset through the default toolkit, draws it on white
     * and reads it back as '#' and '.'.
     */
    static String row(byte data[], int offset, int pixelsPerByte, boolean reversed)
    {
	Image image = Toolkit.getDefaultToolkit().createImage(
	    new BitMapImageProducer(data, offset, 8, 1, pixelsPerByte, reversed));
	return Ink.row(Ink.draw(image, 8, 1), 0);
    }

    @Test
    public void everyPixelWithABitSetIsOpaqueTopBitsLeftmost()
    {
	byte top[] = {(byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80,
		      (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80};
	assertEquals("#.......", row(top, 0, 8, false));
	assertEquals("#...#...", row(top, 0, 4, false));
	assertEquals("#.#.#.#.", row(top, 0, 2, false));
	assertEquals("########", row(top, 0, 1, false));

	byte mixed[] = {0x55, (byte)0xc1, 0x02, 0x40, 0x00, 0x10, 0x01, 0x00, 0x7f};
	// one bit set in a pixel is enough; the offset skips the first byte
	assertEquals("#..#...#", row(mixed, 1, 4, false));
	assertEquals("##.....#", row(mixed, 1, 8, false));
	// With reversed set, the expected row is the complement of the one above: 0xc1 is 11000001, so
	// "##.....#" becomes "..#####.".
	assertEquals("..#####.", row(mixed, 1, 8, true));
	assertEquals("###.##.#", row(mixed, 1, 1, false));
    }
}
