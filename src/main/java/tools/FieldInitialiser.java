package tools;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;

// Defines methods for loading options from an ascii file
// to fields read from an Object by reflection

public class FieldInitialiser
{
	// Load fields to an object (i.e. a class that 
	// contains some static values) from a parameter file.
	// A property file contains lines formatted like
	// thisVar = 12
	// thatVar = blue
	// where "thisVar" and "thatVar" are two fields in the object.
	// Types and classes are identified automatically.
	// The method will throw an error if a colour is invalid.

	// the String fileName specifies the file to load from
	public static void loadFields(Object o, String fileName) throws IOException
	{
		// Properties iteration order is unspecified, so when a name fails, which fields were
		// already set before the failure varies from run to run.
		Properties p	= new Properties();
		String variableName = "";

		FileInputStream in = new FileInputStream(fileName);
		try
		{
			p.load(in);
		}
		finally
		{
			in.close();
		}

		Enumeration variableNames = p.propertyNames();

		while (variableNames.hasMoreElements())
		{
			try
			{
				variableName = (String) variableNames.nextElement();
			}
			catch (NoSuchElementException e)
			{
				throw new IOException("Class:"+o.getClass().getName()+" does not"+
						" define a field called:"+variableName);
			}

			// Every name in the file must match a public field of o; otherwise setValue throws and
			// loading stops.
			setValue(o, variableName, p.getProperty(variableName));
		}
	}

	// Dump class fields and values and return this information to a string
	public static String dumpFields(Object o)
	{
		Class c 				= o.getClass();
		StringBuffer output		= new StringBuffer();

		output.append("Class name:"+c.getName()+"\n");
		try
		{
			// getFields returns only public fields, including inherited ones, so only those are
			// dumped, saved or loaded.
			Field f[]		 = c.getFields();

			for (int i=0; i<f.length; i++)
			{
				System.out.println(f[i].getType().getName());
				output.append("Type:"+f[i].getType().getName());
				output.append(" Name:"+f[i].getName()+"="+f[i].get(o)+"\n");
			}
		}
		catch (Exception e)
		{
			System.out.println("Error:"+e.getMessage());
			e.printStackTrace();
			// Any reflection failure returns null rather than partial text.
			return null;
		}
		System.out.print(output.toString());
		return output.toString();
	}

	// Write fields to a text file
	public static void saveFields(Object o, String fileName, String header) throws IOException
	{
		if (o == null)
		{
			throw new IOException("Object to save is Null.");
		}

		if (fileName == null || fileName.length() == 0)
		{
			throw new IOException("No file name specified.");
		}

		Properties p	= new Properties();
		Class c 		= o.getClass();
		String valueString;
		Object variable;

		try
		{
			// read fields and collect their values as strings
			Field f[]		 = c.getFields();
			// The file is opened only after every field has converted, so an unsupported type
			// leaves an existing file untouched.
			for (int i=0; i<f.length; i++)
			{
				variable  	= f[i].get(o);
				if (variable instanceof Integer)
				{
					valueString	= writeInteger((Integer) variable);
				}
				else if (variable instanceof Float)
				{
					valueString	= writeFloat((Float) variable);
				}
				else if (variable instanceof Color)
				{
					valueString	= writeColor  ((Color) variable);
				}
				else if (variable instanceof String)
				{
					valueString	= writeString((String) variable);
				}
				else if (variable instanceof Boolean)
				{
					// Boolean.toString gives exactly "true" or "false", the only spellings
					// parseBoolean accepts.
					valueString	= variable.toString();
				}
				else
				{
					throw new IOException("Error when saving options file: Don´t not understand class "+variable.getClass().getName()+" of field called:"+f[i].getName());
				}
				p.put(f[i].getName(), valueString);
			}
			FileOutputStream out = new FileOutputStream(fileName);
			try
			{
				p.store(out, header);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Every failure here, including the unsupported type error above, is rewrapped with
			// this prefix.
			throw new IOException("Exception when saving options file:" + e.getMessage());
		}
	}

	// Set the value of a field based on the class of the field in the class and the value string
	static void setValue(Object o, String varName, String valueString) throws IOException
	{
		Class c			= o.getClass();
		Object variable;
		Field field;

		try
		{
			field	= c.getField(varName);
		}
		catch (Exception e)
		{
			throw new IOException("Did not find a field called "+varName+" in"+c.getName());
		}

		try
		{
			// The type is taken from the field's current value, not its declared type, so an int
			// field arrives here boxed as Integer; a null Color or String field goes by its type.
			variable = field.get(o);
		}
		catch (Exception e)
		{
			throw new IOException("Did not find a field called "+varName+" in"+c.getName());
		}

		// Properties.load strips leading but not trailing blanks, so "12 " would otherwise fail to
		// parse.
		valueString = valueString.trim();

		try
		{
			if (variable instanceof Integer)
			{
				field.set(o,parseInteger(valueString));
			}
			else if (variable instanceof Float)
			{
				field.set(o,parseFloat(valueString));
			}
			else if (variable instanceof Color || field.getType() == Color.class)
			{
				field.set(o,parseColor(valueString));
			}
			else if (variable instanceof String || field.getType() == String.class)
			{
				field.set(o,parseString(valueString));
			}
			else if (variable instanceof Boolean)
			{
				field.set(o, parseBoolean(valueString));
			}
			else
			{
				throw new IOException("Unknow object type:"+variable.getClass().getName()+" defined by "+varName);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new IOException("Could not parse \""+valueString+"\" for class "+variable.getClass().getName());
		}
	}

	/**
	 * Expects "r,g,b" such as "255,128,0", with no blanks around the commas and each part between
	 * 0 and 255.
	 */
	static Color parseColor(String colorDef) throws NumberFormatException
	{
		int red = Integer.parseInt(colorDef.substring(0, colorDef.indexOf(",")));
		colorDef = colorDef.substring(colorDef.indexOf(",")+1);
		int green = Integer.parseInt(colorDef.substring(0, colorDef.indexOf(",")));
		colorDef = colorDef.substring(colorDef.indexOf(",")+1);
		int blue = Integer.parseInt(colorDef);
		return new Color (red,green,blue);
	}

	/**
	 * Only red, green and blue are written, the three parts parseColor reads.
	 */
	static String writeColor(Color c)
	{
		return ""+c.getRed()+","
			+c.getGreen()+","
			+c.getBlue();
	}

	static Boolean parseBoolean(String booleanDef) throws ParseException
	{
		// The match is exact and case sensitive, so "True" is rejected.
		if (booleanDef.equals("true")) return new Boolean(true);
		if (booleanDef.equals("false")) return new Boolean(false);
		throw new ParseException("Could not interpret"+"\""+booleanDef+"\""+" as Boolean", 0);
	}

	static String writeBoolean(Boolean b)
	{
		return (b.booleanValue() ? "true" : "false");
	}

	static Integer parseInteger(String integerDef) throws NumberFormatException
	{
		return new Integer(Integer.parseInt(integerDef));
	}

	static String writeInteger(Integer i)
	{
		return i.toString();
	}

	static Float parseFloat(String floatDef) throws NumberFormatException
	{
		return Float.valueOf(floatDef);
	}

	static String writeFloat(Float f)
	{
		return f.toString();
	}

	static String parseString(String stringDef)
	{
		return new String(stringDef);
	}

	static String writeString(String string)
	{
		return string.toString();
	}
} // FieldInitialiser
