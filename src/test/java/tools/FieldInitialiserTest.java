/*
 * Checks FieldInitialiser round trips against temporary files. loadFields sets public fields of
 * several types from name=value lines, saveFields writes them so that loadFields restores them,
 * and dumpFields lists them. Both load and save report bad input with an IOException.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FieldInitialiserTest
{
    public static class Settings
    {
	public int count = 1;
	public float scale = 1.5f;
	public Color colour = Color.red;
	public String name = "none";
	public boolean on = false;
    }

    /**
     * The array field gives saveFields a type it cannot write.
     */
    public static class Unsupported
    {
	public int count = 1;
	public int list[] = {1};
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String file(String text) throws IOException
    {
	File f = folder.newFile();
	FileWriter w = new FileWriter(f);
	w.write(text);
	w.close();
	return f.getPath();
    }

    /** loads, or saves, and fails unless that is refused with an IOException */
    static void refused(boolean save, Object o, String fileName)
    {
	try {
	    if (save)
		FieldInitialiser.saveFields(o, fileName, "settings");
	    else
		FieldInitialiser.loadFields(o, fileName);
	    fail((save ? "saved " : "loaded ") + fileName);
	}
	catch (IOException e) {
	}
    }

    @Test
    public void loadSetsEachPublicFieldAndRefusesUnknownNamesAndBadValues() throws IOException
    {
	Settings s = new Settings();
	// These are cleared first, so the asserts show that the values came from the file.
	s.colour = null;
	s.name = null;
	// The spaces round "count = 12 " must be tolerated; colour is given as red, green and blue
	// separated by commas.
	FieldInitialiser.loadFields(s, file("count = 12 \nscale=0.25\ncolour=10,20,30\n"
					    + "name=kanji16.fnt\non=true\n"));
	assertEquals(12, s.count);
	assertEquals(0.25f, s.scale, 0f);
	assertEquals(new Color(10, 20, 30), s.colour);
	assertEquals("kanji16.fnt", s.name);
	assertTrue(s.on);

	refused(false, s, file("size=3\n"));
	refused(false, s, file("count=many\n"));
	refused(false, s, file("colour=10;20;30\n"));
	// Booleans are case sensitive here, so "True" is refused.
	refused(false, s, file("on=True\n"));
    }

    @Test
    public void saveWritesEveryFieldBackForLoadAndRefusesWhatItCannotWrite() throws IOException
    {
	Settings s = new Settings();
	s.count = 7;
	s.colour = new Color(1, 2, 3);
	// A value that contains '=' must survive the round trip.
	s.name = "a = b";
	s.on = true;
	String fileName = folder.newFile().getPath();
	FieldInitialiser.saveFields(s, fileName, "settings");
	Settings t = new Settings();
	// scale is set away from its default so that the dump comparison proves it was loaded.
	t.scale = 0f;
	FieldInitialiser.loadFields(t, fileName);
	assertEquals(FieldInitialiser.dumpFields(s), FieldInitialiser.dumpFields(t));

	refused(true, null, fileName);
	refused(true, s, null);
	refused(true, s, "");
	// Writing to /dev/full fails for lack of space, and that write error must come back as an
	// IOException.
	refused(true, s, "/dev/full");
	refused(true, new Unsupported(), fileName);
    }

    @Test
    public void dumpGivesTheClassAndEachFieldsTypeNameAndValue()
    {
	String dump = FieldInitialiser.dumpFields(new Settings());
	assertTrue(dump, dump.startsWith("Class name:tools.FieldInitialiserTest$Settings\n"));
	assertTrue(dump, dump.contains("Type:int Name:count=1\n"));
	assertTrue(dump, dump.contains("Type:java.awt.Color Name:colour=" + Color.red + "\n"));
	assertTrue(dump, dump.contains("Type:boolean Name:on=false\n"));
    }
}
