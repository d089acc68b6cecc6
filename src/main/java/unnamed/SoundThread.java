package unnamed;

import sp.voice.Sound;

/**
 * Plays the sound on its own thread so the dialog stays responsive; any failure is reported in an
 * error dialog.
 */
class SoundThread extends Thread
{
	/**
	 * Initialize a new instance of the SoundThread class.
	 * @param listener The parent listener
	 */
	SoundThread(final MenuElementListener listener)
	{
		super();
		this.listener = listener;
	}



	@Override
	public void run()
	{
		String key = this.listener.dialog.soundCombo.getSelectedItem().toString();
		Sound sound = this.listener.dialog.model.pickRandomSound(key);

		if (sound != null)
		{
			try
			{
				SoundPlayer.playSound(sound);
			}
			catch (Exception x)
			{
				Dialogs.showError(this.listener.dialog, x.getMessage());
			}
		}
	}



	/** The parent listener */
	final MenuElementListener listener;
}
