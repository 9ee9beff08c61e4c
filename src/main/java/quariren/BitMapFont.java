package quariren;

import java.awt.Image;

/**
 * Processes bitmap files and returns Images given a 0 based index to a bitmap character
 *
   @see Image
 */
public interface BitMapFont
{
    /**
       return a font's height
       @return a font's height
     */
    public int getHeight();
    /**
       return a font's width
       @return a font's width
     */
    public int getWidth();
    /**
       return an Image object given a character number
       @return an Image object given a character number
     */
    public Image getChar(int charNum);
    /**
       return an Image object given a character byte array
       @return an Image object given a character byte array
     */
    public Image getChar(byte bytes[]);

}
