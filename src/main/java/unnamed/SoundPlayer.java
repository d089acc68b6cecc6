package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import sp.voice.Sound;

/**
 * Provides methods to play a sound resource from hard disk or a location that is on classpath.
 */
public class SoundPlayer {
	private static final String resourceDir = "files";
	private static final int bufferSize = 64 * 1024;

	static {
		try { // load this class through the system class loader
			ClassLoader cl = ClassLoader.getSystemClassLoader();

			cl.loadClass(SoundPlayer.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	// Javasound-based implementation
	/**
	 * Reads a resource into memory and sends it to a JavaSound-API.
	 * 
	 * @param resName resource location, relative to application root.
	 * @throws IOException if the resource could not be found.
	 * @throws LineUnavailableException
	 * @throws UnsupportedAudioFileException
	 */
	public static void playResource(String resName) throws IOException, LineUnavailableException,
			UnsupportedAudioFileException {
		URL url = null;
		File tempFile = new File(resName);

		if (tempFile.exists()) {
			url = tempFile.toURI().toURL();
		} else {
			if (!resName.startsWith("/")) {
				resName = "/" + resName;
			}

			String effectiveName = resourceDir + resName;

			url = ClassLoader.getSystemResource(effectiveName);
		}
		if (url == null) {
			throw new IOException("file not found: '" + resName + "'");
		}

		AudioInputStream ain = null;
		SourceDataLine line = null;

		try {
			ain = AudioSystem.getAudioInputStream(url);

			AudioFormat format = ain.getFormat();

			DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);

			line = (SourceDataLine) AudioSystem.getLine(info);
			line.open(format);
			line.start();

			for (AudioFormat next : info.getFormats()) {
				System.out.println(next);
			}

			int nread = 0;
			byte[] data = new byte[bufferSize]; // read 64 kB of data at once

			while (nread != -1) {
				nread = ain.read(data, 0, data.length);

				if (nread >= 0) {
					line.write(data, 0, nread);
				}
			}
		} finally {
			if (ain != null) {
				ain.close();
			}
			if (line != null) {
				line.drain();
				line.close();
			}
		}
	}

	/**
	 * get the first supported format of a file.
	 * 
	 * @param f the audio file.
	 * @return the first supported format or <code>null</code> if there is none.
	 * @throws IOException if the file does not exist or could not be opened.
	 * @throws UnsupportedAudioFileException if the audio file is not supported.
	 */
	public static AudioFormat getFirstSupportedFormat(File f) throws IOException, UnsupportedAudioFileException {
		if (f.exists()) {
			AudioInputStream ain = AudioSystem.getAudioInputStream(f.toURI().toURL());

			try {
				AudioFormat format = ain.getFormat();
				DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
				AudioFormat[] formats = info.getFormats();

				if (formats != null && formats.length > 0) {
					return formats[0];
				}
			} finally {
				ain.close();
			}
		} else {
			throw new IOException("file not found");
		}

		return null;
	}

	/**
	 * Plays the file.
	 * 
	 * @param f the audio file to be played.
	 * @throws IOException if the audio file could not be found.
	 * @throws LineUnavailableException
	 * @throws UnsupportedAudioFileException
	 */
	public static void playFile(File f) throws IOException, LineUnavailableException, UnsupportedAudioFileException {
		if (f.exists()) {
			URL url = f.toURI().toURL();

			SourceDataLine line = null;
			AudioInputStream ain = AudioSystem.getAudioInputStream(url);

			try {
				AudioFormat format = ain.getFormat();

				DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);

				line = (SourceDataLine) AudioSystem.getLine(info);
				line.open(format);
				line.start();

				for (AudioFormat next : info.getFormats()) {
					System.out.println(next);
				}

				int nread = 0;
				byte[] data = new byte[bufferSize]; // read 64 kB of data at once

				while (nread != -1) {
					nread = ain.read(data, 0, data.length);

					if (nread >= 0) {
						line.write(data, 0, nread);
					}

				}
			} finally {
				ain.close();
				if (line != null) {
					line.drain();
					line.close();
				}
			}
		} else { // file not found
			throw new IOException("file not found");
		}
	}

	/**
	 * plays a sound s by the java runtime.
	 * 
	 * @param s the sound to be played.
	 * @throws IOException if the audio file could not be loaded from disk.
	 * @throws LineUnavailableException
	 * @throws UnsupportedAudioFileException
	 */
	public static void playSound(Sound s) throws IOException, LineUnavailableException,
			UnsupportedAudioFileException {
		playResource(s.getName());
	}
}
