package quariren;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class BitMapTextCanvasTest
{
    /** 8x8 glyphs, every one solid, up to the hiragana of row 0x24 laid out with holes */
    static JISBitMapFont solidFont() throws IOException
    {
	byte file[] = new byte[300 * 8];
	Arrays.fill(file, (byte)0xff);
	return new JISBitMapFont(8, 8, new ByteArrayInputStream(file), file.length, 8, 0, true, false);
    }

    static String span(BitMapTextCanvas c)
    {
	return Ink.span(Ink.paint(c, 400, 40));
    }

    @Test
    public void glyphsAreDrawnInARowAndJustified() throws IOException
    {
	// 400x40 less the 4-pixel inset: 392 wide, glyphs 32 high
	BitMapTextCanvas c = new BitMapTextCanvas(solidFont(), 2, -1);
	c.setText("\u3042\u3044\u3046");
	assertEquals("4-99", span(c));
	c.setJustification(BitMapTextCanvas.CENTER);
	assertEquals("152-247", span(c));
	c.setJustification(BitMapTextCanvas.RIGHT);
	assertEquals("300-395", span(c));
	// a character with no glyph keeps its place
	c.setJustification(BitMapTextCanvas.LEFT);
	c.setText("a\u3042");
	assertEquals("36-67", span(c));

	c = new BitMapTextCanvas(solidFont(), 2, -2);
	c.setText("\u3042\u3044\u3046");
	c.setJustification(BitMapTextCanvas.CENTER);
	assertEquals("152-247", span(c));

	// ten fixed slots of 39 pixels
	c = new BitMapTextCanvas(solidFont(), 283, 2, 10);
	assertEquals("4-35", span(c));
	c.setChar(new byte[] {0x24, 0x22, 0x24, 0x24});
	c.setJustification(BitMapTextCanvas.CENTER);
	assertEquals("168-231", span(c));
	c = new BitMapTextCanvas(solidFont(), new byte[] {0x24, 0x22, 0x24, 0x24, 0x24}, 2, 10);
	assertEquals("4-67", span(c));
    }
}
