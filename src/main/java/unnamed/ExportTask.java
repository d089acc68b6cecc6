package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class ExportTask implements Runnable {

	final MainModel owner;

	/**
	 * Given ExportDialog for getting all necessary informations.
	 */
	private final ExportDialog dialog;

	/**
	 * Given boolean value for signalizing, if sound-pack-mode is activated.
	 */
	private final boolean soundPackMode;

	/**
	 * Create an export-thread using the given ExportDialog with the given
	 * boolean value of the pk.3-file creation.
	 * 
	 * @param aDialog The ExportDialog, which is showing the
	 *        appropriate dialog
	 * @param isSoundPackMode The value for the queried SoundPack-mode.
	 */
	ExportTask(MainModel aOwner, ExportDialog aDialog, boolean isSoundPackMode)
	{
		owner = aOwner;

		dialog = aDialog;
		soundPackMode = isSoundPackMode;
	}

	/**
	 * Starts the export thread.
	 */
	public void run()
	{
		// Start.
		new ExportThread(this, "_export-THREAD_", dialog, soundPackMode).start();
	}

	/**
	 * Will delete all files/folers recursively which are located at the given
	 * 'File', if given File represents a folder. Otherwise the given file will
	 * be deleted.
	 */
	final void deleteRecursively(File file)
	{
		// Children are deleted before their folder, because File.delete fails on a non-empty
		// directory. Failed deletes are not reported.
		if(file.isDirectory())
		{
			for(File f : file.listFiles())
			{
				deleteRecursively(f);
			}
			file.delete();
		}
		else
		{
			file.delete();
		}
	}

	/**
	 * Method for writing a specific string into a specific file.
	 * 
	 * @throws IOException This error could occur during initializing streams or
	 *         writing into it.
	 */
	final void writeFile(String stringToWrite, File fileToWriteInto, boolean writeLineBased) throws IOException
	{
		FileWriter fileStream = new FileWriter(fileToWriteInto);
		BufferedWriter writer = new BufferedWriter(fileStream);

		try
		{
			if(writeLineBased)
			{
				// Line-based mode writes the platform line separator after every line, including the
				// last. For example, "a\nb" becomes "a", separator, "b", separator.
				for(String line : stringToWrite.split("\n"))
				{
					writer.write(line);
					writer.newLine();
				}
			}
			else
			{
				// Written unchanged, with no separator added.
				writer.write(stringToWrite);
			}
		}
		finally
		{
			// Closing flushes the buffer, and runs after a failed write too.
			writer.close();
		}
	}
}
