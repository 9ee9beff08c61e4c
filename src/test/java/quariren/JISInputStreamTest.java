/*
 * Feeds byte strings with escape sequences through JISInputStream. readBytes returns each
 * character as a high and low byte pair, with 0 high for one-byte characters, and returns null at
 * the end.
 */
package quariren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class JISInputStreamTest
{
    static JISInputStream stream(String bytes)
    {
	return new JISInputStream(new ByteArrayInputStream(bytes.getBytes()));
    }

    static void next(JISInputStream in, int hi, int lo) throws IOException
    {
	assertArrayEquals(new byte[] {(byte)hi, (byte)lo}, in.readBytes());
    }

    @Test
    public void escapeSequencesSwitchModeAndType() throws IOException
    {
	// The bytes are 'a' and CR LF, then two-byte mode in three character sets, each ended by a
	// return to one-byte mode.
	JISInputStream in = stream("a\r\n\u001b$B0!\u001b(Bb\u001b$@0\"\u001b(J\u001b$(D0#\u001b(H\u001b(Bc");
	assertEquals(JISInputStream.ONEBYTE, in.getMode());
	next(in, 0, 'a');
	// The carriage return yields no character; only the newline comes back.
	next(in, 0, '\n');
	next(in, 0x30, 0x21);
	assertEquals(JISInputStream.TWOBYTE, in.getMode());
	assertEquals(JISInputStream.JISX02081983, in.getType());
	next(in, 0, 'b');
	assertEquals(JISInputStream.ONEBYTE, in.getMode());
	next(in, 0x30, 0x22);
	assertEquals(JISInputStream.JISC62261978, in.getType());
	next(in, 0x30, 0x23);
	assertEquals(JISInputStream.JISX02121990, in.getType());
	next(in, 0, 'c');
	// The type is ASCII again after the last one-byte escape, even though a different one-byte
	// escape came before it.
	assertEquals(JISInputStream.ASCII, in.getType());
	assertNull(in.readBytes());
    }

    @Test
    public void unreadBytesComeBackInTheirOrder() throws IOException
    {
	JISInputStream in = stream("\u001b$B0!0\"");
	byte c[] = in.readBytes();
	in.unread(c);
	next(in, 0x30, 0x21);
	next(in, 0x30, 0x22);

	in = stream("ab");
	in.unread(new byte[] {0x30, 0x21});
	// Bytes unread in one-byte mode come back one at a time, ahead of the rest of the stream.
	next(in, 0, 0x30);
	next(in, 0, 0x21);
	next(in, 0, 'a');
    }
}
