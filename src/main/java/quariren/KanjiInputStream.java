/*
 * Character source returning byte pairs, with bytes pushed back by unread.
 */
package quariren;

import java.io.IOException;

public interface KanjiInputStream
{
    public byte[] readBytes() throws IOException;
    public void unread(byte[] b);

}
