/*
 * Builds fonts from a 9-byte array to check that glyphs come back by index or by two-byte JIS
 * code, that images are cached, that the cache restarts when full, and that the last boolean
 * inverts the glyph.
 */
package quariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class JISBitMapFontTest
{
    /** a 3-byte header, then three 8x2 glyphs of one byte a row */
    static final byte FILE[] = {9, 9, 9, 0x18, 0x18, (byte)0x81, 0x42, (byte)0xf0, 0x0f};

    static String glyph(Image image)
    {
	BufferedImage drawn = Ink.draw(image, 8, 2);
	return Ink.row(drawn, 0) + "/" + Ink.row(drawn, 1);
    }

    @Test
    public void glyphsComeBackByIndexOrByJISCode() throws IOException
    {
	JISBitMapFont font = new JISBitMapFont(8, 2, new ByteArrayInputStream(FILE), FILE.length,
					       8, 3, true, false, 2);
	assertEquals("...##.../...##...", glyph(font.getChar(0)));
	// Row 0x21, column 0x22 is index 1, the glyph with bytes 0x81 and 0x42.
	assertEquals("#......#/.#....#.", glyph(font.getChar(new byte[] {0x21, 0x22})));
	assertNull(font.getChar(new byte[] {0, 'a'}));
	assertSame(font.getChar(1), font.getChar(1));

	// a third image fills the cache of two, which starts afresh
	Image first = font.getChar(0);
	font.getChar(2);
	// After getChar(1) and getChar(0) the cache holds two images; getChar(2) restarts it, so index
	// 0 gets a fresh Image.
	assertNotSame(first, font.getChar(0));

	font = new JISBitMapFont(8, 2, new ByteArrayInputStream(FILE), FILE.length, 8, 3, true, true);
	// Glyph 2 is 0xf0, 0x0f, which would read "####..../....####"; here each pixel comes out
	// inverted.
	assertEquals("....####/####....", glyph(font.getChar(2)));
    }
}
