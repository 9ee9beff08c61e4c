/*
 * Checks JIS.Jis2Index on two-byte codes. With holes, each row takes 94 places, so a code maps to
 * its row times 94 plus its column. Without holes, the indices are packed. Codes outside the table
 * give -1.
 */
package quariren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JISTest
{
    static long index(int code, boolean holes)
    {
	return JIS.Jis2Index(new byte[] {(byte)(code >> 8), (byte)code}, holes);
    }

    @Test
    public void withHolesEachRowTakes94Glyphs()
    {
	assertEquals(0, index(0x2121, true));
	// Row 0x30 is 15 rows after 0x21, and 15 times 94 is 1410.
	assertEquals(1410, index(0x3021, true));
	assertEquals(94 * 83 + 3, index(0x7424, true));
	// the high bit is masked off
	assertEquals(1410, index(0xb0a1, true));
	// 0x7424 is the last code in both layouts; the code after it gives -1.
	assertEquals(-1, index(0x7425, true));
	assertEquals(-1, index(0x2120, true));
	assertEquals(-1, index('a', true));
    }

    @Test
    public void withoutHolesTheJISX0208CharactersArePacked()
    {
	assertEquals(0, index(0x2121, false));
	assertEquals(147, index(0x2330, false));
	// 524 non-kanji, 2965 level-1 kanji, 3388 level-2 kanji
	assertEquals(524, index(0x3021, false));
	assertEquals(524 + 2964, index(0x4f53, false));
	assertEquals(524 + 2965, index(0x5021, false));
	assertEquals(524 + 2965 + 3387, index(0x7424, false));
	assertEquals(-1, index(0x4f54, false));
	assertEquals(-1, index(0x7425, false));
    }
}
