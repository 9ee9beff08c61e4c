package quariren;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * The JISInputStream filters JIS escape sequences and returns characters
 * as two byte value pairs; single byte characters have a first byte of 0.
 *
   @see InputStream
 */
public class JISInputStream extends PushbackInputStream implements KanjiInputStream
{
    /** a mode for one byte JIS */
    public final static int ONEBYTE = 0x0000;
    /** a mode for employing two byte JIS */
    public final static int TWOBYTE = 0x0001;
    /** a type for JIS C6226-1978 */
    public final static int JISC62261978 = 0x0000;
    /** a type for JIS X0208-1983 */
    public final static int JISX02081983 = 0x0001;
    /** a type for JIS X0212-1990 */
    public final static int JISX02121990 = 0x0003;
    /** a type for ASCII */
    public final static int ASCII = 0x0004;

    final static boolean debug = false;
    final static byte CR = 0x0d;
    final static byte EOL = 0x0a;
    // initial values are one byte mode, JIS X0208-1983 type
    int mode = ONEBYTE;
    /**
     * Mode and type persist across calls: a shift sequence affects every later read until the next
     * one.
     */
    int type = JISX02081983;
    /**
       Construct a JISInputStream object
       @param in the InputStream that this JISInputStream wraps.
     */
    public JISInputStream(InputStream in)
    {
	// A two-byte pushback buffer, room for one character to unread.
	super(in, 2);
    }

    /**
       Return the JIS mode of the stream
       @return the JIS mode of the stream
    */
    public int getMode() {
	return mode;
    }

    /**
       Return the JIS type of the stream
       @return the JIS type of the stream
    */
    public int getType() {
	return type;
    }

    public byte[] readBytes() throws IOException
    {
	// Room for ESC and the two bytes after it; only the first two are returned.
	byte[] bytes = new byte[3];
	while (true) {
	    if (mode == ONEBYTE) {
		// A short read is treated like end of input, as is a sequence cut off after ESC.
		if (read(bytes, 0, 1) != 1)
		    return null;
		else if (bytes[0] == (byte)0x1b) {
		    if (read(bytes, 1, 2) != 2) 
			return null;
		    
		    // check for the two byte type JIS
		    if (bytes[1] == (byte)'$') {
			// ESC $ @ and ESC $ B switch to two-byte mode; ESC $ ( D does too, with the JIS X0212
			// type.
			if (bytes[2] == (byte)'@') {
			    type = JISC62261978;
			    mode = TWOBYTE;
			}
			else if (bytes[2] == (byte)'B') {
			    type = JISX02081983;
			    mode = TWOBYTE;
			}
			else if (bytes[2] == (byte)'(') {
			    if (read(bytes, 0, 1) != 1)
				return null;
			    else if (bytes[0] == (byte)'D') {
				type = JISX02121990;
				mode = TWOBYTE;
			    }
			    else {
				System.err.println("unknown escape sequence 1");
				continue;
			    }
			}
			else
			    System.err.println("unknown escape sequence 2");
		    }
		    else {
			// ESC ( B selects ASCII; any other sequence is reported and skipped, staying in
			// one-byte mode.
			if (bytes[1] == (byte)'(' && bytes[2] == (byte)'B') {
			    type = ASCII;
			    mode = ONEBYTE;
			}
			else {
			    System.err.println("unknown escape sequence 3 -- value = " +
					       String.valueOf(bytes[2]));
			}
		    }
		}
		else if (bytes[0] == CR) {
		    // carriage returns are skipped
		}
		else {
		    // Line feeds come back as {0, 0x0a}; only CR is dropped.
		    bytes[1] = bytes[0];
		    bytes[0] = (byte)0;
		    // return two bytes with first being 0 (so we can differentiate from DBCS's
		    break;
		}
	    }
	    else {
		// Two-byte mode reads pairs; a pair starting with ESC begins a shift sequence.
		if (read(bytes, 0, 2) != 2)
		    return null;
		else if (bytes[0] == (byte)0x1b) {
		    if (read(bytes, 2, 1) != 1)
			return null;
		    if (bytes[1] == (byte)'(') {
			if (bytes[2] == (byte)'J' || bytes[2] == (byte)'H' || bytes[2] == (byte)'B') {
			    mode = ONEBYTE;
			}
			else if (bytes[2] == (byte)'I') {
			    System.err.println("half-width found");
			}
			else {
			    System.err.println("unknown escape sequence 4");
			}
		    }
		    else
			System.err.println("unknown escape sequence 5");
		}
		else {
		    // A pair not starting with ESC is returned as is.
		    break;
		}
	    }
	}
	byte returnBytes[] = new byte[2];
	System.arraycopy(bytes, 0, returnBytes, 0, 2);
	return returnBytes;
    }

    public void unread(byte[] b)
    {
	// Bytes are pushed back so that reads return them in their order; when the pushback buffer
	// has no room for them all, none is pushed back and the IOException is caught and reported.
	try {
	    super.unread(b);
	}
	catch (IOException ioe) {
	    System.err.println("unable to pushback bytes to JISInputStream");
	}
    }

}
