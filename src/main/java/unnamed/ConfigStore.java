package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import sp.SavedConfiguration;

/**
 * Stores sound pack configurations.
 */
public class ConfigStore {
	/**
	 * Stores a sound pack configuration to a file.
	 * 
	 * @param conf the configuration to be stored.
	 * @param filename the file name for the sound pack configuration.
	 * @throws IOException if the configuration could not be written to disk.
	 */
	public static void save(SavedConfiguration conf, String filename) throws IOException {
		FileOutputStream fos = new FileOutputStream(filename);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeObject(conf);
			oos.close();
		} finally {
			fos.close();
		}
	}

	/**
	 * Loads a sound pack configuration from a file.
	 * 
	 * @param filename the name of the configuration contained in a file.
	 * @return the sound pack configuration.
	 * @throws ClassNotFoundException if the class representing the configuration could not be found.
	 * @throws IOException if the configuration could not be read from disk.
	 */
	public static SavedConfiguration load(String filename) throws IOException, ClassNotFoundException {
		FileInputStream fis = new FileInputStream(filename);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			SavedConfiguration result = (SavedConfiguration) ois.readObject();

			ois.close();
			return result;
		} finally {
			fis.close();
		}
	}
}
