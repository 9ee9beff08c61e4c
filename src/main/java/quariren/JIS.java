/*
 * Turns a two-byte JIS code into a zero-based glyph index, or -1 when the code falls outside the
 * table.
 */
package quariren;

public class JIS
{
    static public byte HIBYTE(byte dbcs[]) { return dbcs[0]; }
    static public byte LOBYTE(byte dbcs[]) { return dbcs[1]; }

    static public long Jis2Index(byte jiscode[], boolean holes) 
    {

	long hi = HIBYTE(jiscode) & 0x7f;
	long lo = LOBYTE(jiscode) & 0x7f;


	// The high bit of each byte is ignored. Rows run 0x21 to 0x74 and cells 0x21 to 0x7e.
	if (lo <= 0x20 || lo >= 0x7f || hi <= 0x20 || hi >= 0x75)
	    return -1;

	if (hi == 0x74 && lo > 0x24)
	    return -1;

	// 94 cells per row, e.g. bytes 0x30,0x21 give 94 * 15 + 0 = 1410.
	hi = 94 * (hi - 0x21) + (lo - 0x21);

	if (holes)
	    return hi;
	else {
	    // Without holes, only listed ranges map, each shifted down, e.g. 0xcb becomes 147.
	    if (hi <= 0x6b)
		return hi;
	    else if (hi >= 0xcb && hi <= 0xd4)
		return hi - 56;
	    else if (hi >= 0xdc && hi <= 0xf5)
		return hi - 63;
	    else if (hi >= 0xfc && hi <= 0x115)
		return hi - 69;
	    else if (hi >= 0x11a && hi <= 0x16c)
		return hi - 73;
	    else if (hi >= 0x178 && hi <= 0x1cd)
		return hi - 84;
	    else if (hi >= 0x1d6 && hi <= 0x1ed)
		return hi - 92;
	    else if (hi >= 0x1f6 && hi <= 0x20d)
		return hi - 100;
	    else if (hi >= 0x234 && hi <= 0x254)
		return hi - 138;
	    else if (hi >= 0x264 && hi <= 0x284)
		return hi - 153;
	    else if (hi >= 0x582 && hi <= 0x1116)
		return hi - 886;
	    else if (hi >= 0x1142 && hi <= 0x1e7d)
		return hi - 929;
	    else
		return -1;
	}
    }
}
