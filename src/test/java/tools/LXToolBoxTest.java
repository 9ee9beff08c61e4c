/*
 * Checks that LXToolBox blends colours in HSB space, and that messages go to standard output and
 * also, once a Label is set, to that Label.
 */
package tools;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Label;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;

public class LXToolBoxTest
{
    @Test
    public void blendMixesHueSaturationAndBrightness()
    {
	// A weight of 1 gives the first colour, and 0 gives the second.
	assertEquals(Color.red, LXToolBox.blendColor(Color.red, Color.blue, 1f));
	assertEquals(Color.blue, LXToolBox.blendColor(Color.red, Color.blue, 0f));
	// hues 0 and 2/3 meet at 1/3, green
	assertEquals(Color.green, LXToolBox.blendColor(Color.red, Color.blue, 0.5f));
	// brightness 1 and 0
	assertEquals(new Color(128, 128, 128), LXToolBox.blendColor(Color.white, Color.black, 0.5f));
    }

    /** a Label made without its constructor, which refuses to run headless */
    static Label label() throws Exception
    {
	// Label's constructor throws HeadlessException without a display; allocateInstance makes one
	// with its fields left at their defaults.
	Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
	f.setAccessible(true);
	Object unsafe = f.get(null);
	Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
	return (Label)allocate.invoke(unsafe, Label.class);
    }

    @Test
    public void messagesGoToTheLabelAndStandardOutput() throws Exception
    {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Label label = label();
	try {
	    System.setOut(new PrintStream(printed, true));
	    // This message is printed only, because no label is set yet.
	    LXToolBox.message("no label yet");
	    LXToolBox.setMessageLabel(label);
	    LXToolBox.message("loaded");
	    // The expected output holds no "debugging" line.
	    LXToolBox.debugMessage("debugging");
	}
	finally {
	    System.setOut(out);
	    // Restored and cleared in finally, so later tests see the original stream and no label.
	    LXToolBox.setMessageLabel(null);
	}
	assertEquals("loaded", label.getText());
	assertEquals("no label yet" + System.lineSeparator() + "loaded" + System.lineSeparator(),
		     printed.toString());
    }
}
