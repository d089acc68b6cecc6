package sp.menu;

import java.io.Serializable;

import unnamed.ChatScope;
import unnamed.ConfigEntry;

/**
 * Items sort by sortOrder, lowest first; equal orders compare as 0, so their relative order is
 * left to the sort.
 */
public class SubMenuItem implements ConfigEntry, Serializable, Comparable {
	private static final long serialVersionUID = 9006660202153072766L;

	private final boolean enabled;
	private ChatScope type;
	protected String key;
	protected String title;
	protected String action;
	protected String extraAction;
	protected int sortOrder;
	protected String closeTarget;
	protected String openTarget;
	protected String voiceName;

	public SubMenuItem(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * enabled is final and sortOrder is not copied, so both keep this item's own values.
	 */
	public void copyFrom(SubMenuItem item) {
		this.type = item.type;
		this.key = item.key;
		this.title = item.title;
		this.action = item.action;
		this.extraAction = item.extraAction;
		this.closeTarget = item.closeTarget;
		this.openTarget = item.openTarget;
		this.voiceName = item.voiceName;
	}

	/**
	 * @return Returns the key.
	 */
	public final String getKey() {
		return key;
	}

	/**
	 * @param key
	 *            The key to set.
	 */
	public final void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the action.
	 */
	public final String getAction() {
		return action;
	}

	/**
	 * @param action
	 *            The action to set.
	 */
	public final void setAction(String action) {
		this.action = action;
	}

	/**
	 * @return Returns the extraAction.
	 */
	public final String getExtraAction() {
		return extraAction;
	}

	/**
	 * @param extraAction
	 *            The extraAction to set.
	 */
	public final void setExtraAction(String extraAction) {
		this.extraAction = extraAction;
	}

	/**
	 * @return Returns the sortOrder.
	 */
	public final int getSortOrder() {
		return sortOrder;
	}

	/**
	 * @param sortOrder
	 *            The sortOrder to set.
	 */
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * compare this item against another by the sortOrder, lower numbers
	 * come first
	 * 
	 * @return see Comparable.compareTo
	 */
	public int compareBySortOrder(SubMenuItem item) {
		// Integer.compareTo avoids the overflow that subtracting two large sort orders could
		// cause.
		return Integer.valueOf(this.sortOrder).compareTo(Integer.valueOf(item.sortOrder));
	}

	@Override
	public String toConfigString() {
		// Runs first so that action and extraAction are rebuilt from voiceName and the targets
		// before they are written.
		updateCommands();
		StringBuilder builder = new StringBuilder();
		// Only GLOBAL uses the plain macro. TEAM, FIRE_TEAM and a null type all get the team
		// variant.
		if (type == ChatScope.GLOBAL) {
			builder.append("QM_MENU_ITEM(\t");
		} else {
			builder.append("QM_MENU_ITEM_TEAM(\t");
		}
		builder.append("\"");
		builder.append(title);
		builder.append("\",\t");
		// Example for a non-global item: title "Hi", action "close m", extraAction "open x", key
		// "a", sortOrder 2 gives QM_MENU_ITEM_TEAM(\t"Hi",\tclose m; open x,\t"a", 2).
		builder.append(action);
		if (extraAction != null && extraAction.length() > 0) {
			builder.append("; ");
			builder.append(extraAction);
		}
		builder.append(",\t");
		builder.append("\"");
		builder.append(key);

		builder.append("\", ");
		builder.append(Integer.toString(sortOrder));
		builder.append(")");
		return builder.toString();
	}

	public final String getCloseTarget() {
		return closeTarget;
	}

	public final void setCloseTarget(String closeTarget) {
		this.closeTarget = closeTarget;
	}

	public final String getOpenTarget() {
		return openTarget;
	}

	public final void setOpenTarget(String openTarget) {
		this.openTarget = openTarget;

	}

	public final String getVoiceName() {
		return voiceName;
	}

	public final void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

	/**
	 * Overwrites action and extraAction whenever voiceName or a target is set, so values passed to
	 * their setters are lost. A voice with a null type leaves action unchanged.
	 */
	public void updateCommands() {
		if (voiceName != null) {
			if (type == ChatScope.GLOBAL) {
				action = "exec \"VoiceChat " + voiceName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (type == ChatScope.TEAM) {
				action = "exec \"VoiceTeamChat " + voiceName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (type == ChatScope.FIRE_TEAM) {
				action = "exec \"VoiceFireteamChat " + voiceName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		/*
		 * extraaction and action my be set at once on entry, here the translate
		 * from target to next open and from target to over close is done
		 */
		if (openTarget != null) {
			extraAction = "open " + openTarget;
		}
		// With both targets, action becomes the close and extraAction the open, replacing any
		// voice command. With only a close target, it goes to extraAction after a voice command.
		// Without a voice, nothing changes.
		if (closeTarget != null) {
			if (openTarget != null) {
				action = "close " + closeTarget;
			} else if (voiceName != null) {
				extraAction = "close " + closeTarget;
			}
		}

	}

	/**
	 * @return Returns the enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType(ChatScope type) {
		this.type = type;
	}

	/**
	 * @return Returns the type.
	 */
	public ChatScope getType() {
		return type;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException if the argument is not a SubMenuItem.
		return this.compareBySortOrder((SubMenuItem) o);
	}

}
