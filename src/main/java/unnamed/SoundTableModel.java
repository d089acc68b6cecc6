/*
 * Table model over frame.soundFiles, showing each WAV file's name, sample rate, sample size,
 * channel count, duration and size in KB. The name column is editable, and an edit renames the
 * file through frame.model and then reloads the frame's sounds. The format columns ask
 * frame.model.getAudioFormat per cell, show -1 when no format is available, and post read errors
 * to the event thread. The model also serves as an ItemCollector: accepts walks the rows for a
 * name match and selects it in frame.soundTable.
 */
package unnamed;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

class SoundTableModel extends AbstractTableModel implements ItemCollector {
	private static final long serialVersionUID = 1L;
	/**
	 * Used for the integer division in sizeInKb, so sizes round down, for example 1,500 bytes
	 * shows as 1.
	 */
	private static final int KILOBYTE = 1024;
	private static final String WAV_EXTENSION = ".wav";
	/**
	 * Column order must match the SoundPoolFrame COL_* indices that getValueAt and isCellEditable
	 * compare against.
	 */
	private final String[] columnNames;
	private int searchIndex;
	private String searchText;
	final SoundPoolFrame frame;

	public SoundTableModel(SoundPoolFrame frame) {
		super();
		this.columnNames = new String[] { "Name", Messages.getText("samplingRateKhz"),
				Messages.getText("samplingSizeBit"), Messages.getText("channells"), Messages.getText("length"),
				Messages.getText("sizeInKB") };
		this.frame = frame;
		// Replaces any list the frame already had with an empty one; the model and the frame then
		// share this list for all row data.
		frame.soundFiles = new ArrayList<>();
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == SoundPoolFrame.COL_NAME) {
			return true;
		}
		return false;
	}

	@Override
	public String getColumnName(int column) {
		return this.columnNames[column];
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// The user edits the name without its extension, so ".wav" is appended before the
		// duplicate check.
		if (col == SoundPoolFrame.COL_NAME) {
			String nameNew = value.toString();
			nameNew = nameNew + WAV_EXTENSION;
			// If the new name is taken by the row's own file, as when renaming "shot" to "shot",
			// the edit is dropped silently. Only a clash with a different file shows an error.
			if (!isNameFree(nameNew)) {
				if (!nameNew.equals(frame.soundFiles.get(row).getName())) {
					Dialogs.showError(frame, Messages.getText("nameAllreadyInUse"));
				}
				return;
			}

			try {
				// After renaming, reloadSounds refreshes the list so the row reflects the new
				// file.
				frame.model.renameSoundFile(frame.soundFiles.get(row), nameNew);
				frame.reloadSounds();
			} catch (IOException ex) {
				Dialogs.showError(frame, ex.getMessage());
			}
		}
	}

	/**
	 * Exact, case-sensitive comparison, so "Shot.wav" and "shot.wav" count as different names.
	 */
	private boolean isNameFree(String nameNew) {
		for (File f : frame.soundFiles) {
			if (f.getName().equals(nameNew)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int getColumnCount() {
		return this.columnNames.length;
	}

	@Override
	public int getRowCount() {
		return frame.soundFiles.size();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int c) {
		// Row 0 decides each column's class. Once rows exist, the numeric columns report Integer,
		// Long or Double; with no rows, getValueAt returns "" and every column reports String.
		return getValueAt(0, c).getClass();
	}

	@Override
	public Object getValueAt(int row, int col) {
		// An empty or null list returns "" for any cell, which also keeps getColumnClass(…) from
		// indexing an empty list.
		if (frame.soundFiles == null || frame.soundFiles.size() == 0) {
			return "";
		}
		File file = frame.soundFiles.get(row);
		if (col == SoundPoolFrame.COL_NAME) {
			String name = file.getName();
			// Cuts at the first ".wav", so "boom.wav" shows as "boom". A name without a lower-case
			// ".wav", such as "BOOM.WAV", shows as "?".
			int end = name.indexOf(WAV_EXTENSION);
			if (end < 0) {
				return "?";
			}
			return name.substring(0, end);
		}
		if (col == SoundPoolFrame.COL_RATE) {
			return sampleRateOf(file);
		}
		if (col == SoundPoolFrame.COL_DURATION) {
			double dur = durationOf(file).doubleValue();
			return roundTo2Decimals(dur);
		}
		if (col == SoundPoolFrame.COL_CHANNELS) {
			return channelsOf(file);
		}
		if (col == SoundPoolFrame.COL_BITS) {
			return sampleSizeOf(file);
		}
		// Any column that matches no constant above falls through to the size in KB.
		return sizeInKb(file);
	}

	/**
	 * DecimalFormat follows the default locale and may write a comma, so it is replaced before
	 * parsing. Example: 1.2345 formats as "1.23" and parses to 1.23; 0.5 formats as ".50" and
	 * parses to 0.5.
	 */
	private double roundTo2Decimals(double dur) {
		DecimalFormat df = new DecimalFormat("#.00");
		String out = df.format(dur);
		return Double.valueOf(out.replace(',', '.'));
	}

	private Integer sampleSizeOf(File file) {
		try {
			AudioFormat af = frame.model.getAudioFormat(file);
			if (af != null) {
				return af.getSampleSizeInBits();
			}
		} catch (Exception ex) {
			SwingUtilities.invokeLater(new ShowErrorTask(frame, ex.getMessage()));
		}
		// Returns -1 when there is no format or reading fails. The error dialog appears only for
		// the first read of the file, as the model keeps a failed file's format as null.
		return -1;
	}

	private Integer channelsOf(File file) {
		try {
			AudioFormat af = frame.model.getAudioFormat(file);
			if (af != null) {
				return af.getChannels();
			}
		} catch (Exception ex) {
			SwingUtilities.invokeLater(new ShowErrorTask(frame, ex.getMessage()));
		}
		return -1;
	}

	private Long sizeInKb(File file) {
		return file.length() / KILOBYTE;
	}

	private Double durationOf(File file) {
		try {
			AudioFormat af = frame.model.getAudioFormat(file);
			if (af != null) {
				// Integer-divides the whole file length, including any header, by the frame size,
				// then divides by the frame rate. Example: 176,444 bytes with 4-byte frames at
				// 44,100 frames per second gives 44,111 / 44,100 ≈ 1.0002 seconds.
				return (double) (file.length() / af.getFrameSize() / af.getFrameRate());
			}
		} catch (Exception ex) {
			SwingUtilities.invokeLater(new ShowErrorTask(frame, ex.getMessage()));
		}
		return -1d;
	}

	private Double sampleRateOf(File file) {
		try {
			AudioFormat af = frame.model.getAudioFormat(file);
			if (af != null) {
				return (double) af.getSampleRate();
			}
		} catch (Exception ex) {
			SwingUtilities.invokeLater(new ShowErrorTask(frame, ex.getMessage()));
		}
		return -1d;
	}

	@Override
	public boolean accepts(String txt) {
		if (searchText != null && searchText.equals(txt)) {
			searchIndex++;
		} else {
			searchText = txt;
			searchIndex = 0;
		}
		txt = txt.toLowerCase();
		// The search runs in model order over the name without its extension, case-insensitively.
		// Each hit is converted to the view index before the table scrolls and selects, so it
		// works under sorting.
		for (int row = searchIndex; row < getRowCount(); row++) {
			if (getValueAt(row, SoundPoolFrame.COL_NAME).toString().toLowerCase().contains(txt)) {
				int viewRow = frame.soundTable.convertRowIndexToView(row);
				Rectangle cellRect = frame.soundTable.getCellRect(viewRow, 0, false);
				frame.soundTable.scrollRectToVisible(cellRect);
				frame.soundTable.setRowSelectionInterval(viewRow, viewRow);
				searchIndex = row;
				return true;
			}
		}
		frame.soundTable.clearSelection();
		searchIndex = 0;
		searchText = null;
		return false;
	}

	@Override
	public void reset() {
		searchText = null;
		searchIndex = 0;
		frame.soundTable.clearSelection();
	}

	@Override
	public void select(ChoiceItem ci) {
		// not used
	}
}
