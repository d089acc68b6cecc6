/*
 * Renders the rate, bits, channels, duration and size cells of the sound pool table, colouring
 * each cell white, orange or coral and setting a warning tooltip. It also keeps frame.invalidRows
 * up to date. Negative rate, bits or channels, bits other than 8 or 16, and channels other than 1
 * mark the row, and only a valid bits cell unmarks it. A negative value queues a ShowErrorTask
 * dialog only when that call newly marks the row. The selection colour is applied last and
 * overrides the others.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class SoundTableCellRenderer
extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;
	/**
	 * Bit depths and whole-kHz rates that pass without a warning.
	 */
	private static final int BITS_16 = 16;
	private static final int BITS_8 = 8;
	private static final int RATE_44 = 44;
	private static final int RATE_22 = 22;
	private static final int RATE_11 = 11;
	final SoundPoolFrame frame;

	public SoundTableCellRenderer(SoundPoolFrame frame)
	{
		super();
		this.frame = frame;
	}

	/**
	 * Every cell is centred, and setHorizontalAlignment can't change that.
	 */
	@Override
	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean ignore, int row, int column)
	{
		// The focus flag is passed as false, so no cell draws the focus border.
		JLabel result = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, false, row, column);

		if (value != null)
		{
			// Columns: 0 name, 1 rate, 2 bits, 3 channels, 4 duration, 5 size
			if (column == SoundPoolFrame.COL_RATE && value instanceof Double)
			{
				Double rate = (Double) value;
				// The value is truncated: 44100.0 gives 44 and 22050.0 gives 22, while 48000.0
				// gives 48 and is flagged orange.
				int kHz = (int) (rate / 1000);
				if (rate < 0)
				{
					// This branch runs each time the cell is painted, so the dialog opens only when
					// the row is first marked.
					if (frame.invalidRows.add(row))
					{
						SwingUtilities.invokeLater(new ShowErrorTask(frame, SoundPoolFrame.warningNegativeRate));
					}
					result.setToolTipText(SoundPoolFrame.warningNegativeRate);
					result.setBackground(UiPalette.coralColor);
				}
				else if (kHz == RATE_11 || kHz == RATE_22 || kHz == RATE_44)
				{
					result.setText(kHz +"");   // No "k" suffix
					result.setToolTipText( null );
					result.setBackground(Color.white);
				}
				else
				{
					// Draw attention to it
					result.setText(kHz +"");   // No "k" suffix
					result.setToolTipText( SoundPoolFrame.warningRate );
					result.setBackground(UiPalette.orangeColor);
				}
			}
			else if (column == SoundPoolFrame.COL_BITS && value instanceof Integer)
			{
				Integer bits = (Integer) value;
				if (bits < 0)
				{
					if (frame.invalidRows.add(row))
					{
						SwingUtilities.invokeLater(new ShowErrorTask(frame, SoundPoolFrame.warningNegativeBits));
					}
					result.setToolTipText(SoundPoolFrame.warningNegativeBits);
					result.setBackground(UiPalette.coralColor);
				}
				else if (bits == BITS_8 || bits == BITS_16)
				{
					// A row's bits cell is painted before its channels cell, so the row's mark is
					// taken off here and only set again by a bad channels cell.
					frame.invalidRows.remove(row);
					result.setToolTipText( null );
					result.setBackground(Color.white);
				}
				else
				{
					// Draw attention to it
					frame.invalidRows.add(row);
					result.setToolTipText( SoundPoolFrame.warningBits );
					result.setBackground(UiPalette.coralColor);
				}
			}
			else if (column == SoundPoolFrame.COL_CHANNELS && value instanceof Integer)
			{
				// It can also be something other than mono or stereo...
				Integer channels = (Integer) value;
				if (channels < 0)
				{
					if (frame.invalidRows.add(row))
					{
						SwingUtilities.invokeLater(new ShowErrorTask(frame, SoundPoolFrame.warningNegativeChannels));
					}
					result.setToolTipText( SoundPoolFrame.warningNegativeChannels );
					result.setBackground(UiPalette.coralColor);
				}
				else if (channels == 1)
				{
					result.setText("mono");
					result.setToolTipText( null );
					result.setBackground(Color.white);
				}
				else
				{
					// Draw attention to it
					frame.invalidRows.add(row);
					if (channels == 2)
					{
						result.setText("stereo");
					}
					else
					{
						result.setText("-");
					}
					result.setToolTipText( SoundPoolFrame.warningChannels );
					result.setBackground(UiPalette.coralColor);
				}
			}
			else if (column == SoundPoolFrame.COL_DURATION && value instanceof Double)
			{
				// Duration problems only turn the cell orange and never touch invalidRows, so they
				// don't block Add. A valid value is shown with at most two fraction digits in the
				// default locale, for example 1.23456 as 1.23.
				Double duration = (Double) value;
				if (duration < 0)
				{
					result.setToolTipText( SoundPoolFrame.warningNegativeDuration );
					result.setBackground(UiPalette.orangeColor);
				}
				else if (duration > SoundPoolFrame.MAX_DURATION)
				{
					result.setToolTipText( SoundPoolFrame.warningTooLong );
					result.setBackground(UiPalette.orangeColor);
				}
				else
				{
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					result.setText(numberFormat.format(duration));
					result.setToolTipText( null );
					result.setBackground(Color.white);
				}
			}
			else if(column == SoundPoolFrame.COL_SIZE && value instanceof Long)
			{
				// Any value over 1024 is flagged orange; the unit of the column comes from the
				// table model.
				if((Long) value > 1024L)
				{
					result.setToolTipText( SoundPoolFrame.warningLargeSize );
					result.setBackground(UiPalette.orangeColor);
				}
				else
				{
					result.setToolTipText( null );
					result.setBackground(Color.white);
				}
			}
		}
		// Applied last, so a selected row shows the selection colour over any warning colour while
		// its tooltip stays.
		if (isSelected)
		{
			result.setBackground(frame.soundTable.getSelectionBackground());
		}
		return result;
	}
}
