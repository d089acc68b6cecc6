/*
 * Three team choices whose labels come from Messages.getText when the enum initializes; toString
 * returns that label.
 */
package sp.voice;

import unnamed.Messages;

public enum Team {
	
	AXIS(Messages.getText("axis")),
	ALLIES(Messages.getText("allies")),
	AXIS_ALLIES(Messages.getText("axis_allies"));
	
	public final String label;
	private Team(String label) {
		this.label = label;
	}
	@Override
	public String toString() {
		return label;
	}

}
