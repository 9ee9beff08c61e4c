import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import quariren.BitMapTextCanvas;
import quariren.FontCanvas;
import quariren.JISBitMapFont;
import tools.FieldInitialiser;
import tools.LXToolBox;

/**
 * Shows a Japanese text in a BitMapTextCanvas on the sample font and in a FontCanvas, in one Frame.
 * Run from the project root: java -cp target/classes examples/Example.java [settings file]
 */
public class Example
{
    /** the raw JIS bitmap font */
    public String fontFile = "examples/kanji16.fnt";
    /** the text to show */
    public String text = "";

    public static void main(String args[]) throws IOException
    {
	Example settings = new Example();
	FieldInitialiser.loadFields(settings, args.length > 0 ? args[0] : "examples/Example.properties");

	Frame frame = new Frame("Example");
	Label label = new Label();
	LXToolBox.setMessageLabel(label);

	File file = new File(settings.fontFile);
	JISBitMapFont font = new JISBitMapFont(16, 16, new FileInputStream(file), (int)file.length(),
					       8, 0, false, false);
	BitMapTextCanvas bitMapCanvas = new BitMapTextCanvas(font, 2, -1);
	bitMapCanvas.setText(settings.text);
	FontCanvas fontCanvas = new FontCanvas();
	fontCanvas.setFont(new Font("Dialog", Font.PLAIN, 12));
	fontCanvas.setText(settings.text);

	Panel canvases = new Panel(new GridLayout(2, 1));
	canvases.add(bitMapCanvas);
	canvases.add(fontCanvas);
	frame.add(canvases, BorderLayout.CENTER);
	frame.add(label, BorderLayout.SOUTH);
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    System.exit(0);
		}
	    });
	frame.setSize(720, 240);
	frame.setVisible(true);
	LXToolBox.message("Loaded " + settings.fontFile + ": " + settings.text.length() + " characters");
    }
}
