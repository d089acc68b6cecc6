/*
 * Value holder for a chosen voice: its name, team and row, set once in the constructor and only
 * read through final getters. toString renders all three in brackets, labelled with
 * underscore-prefixed field names.
 */
package unnamed;

import sp.voice.Team;

public class VoiceSelection {
  private String voiceName;
  private sp.voice.Team team;
  private int row;

  public VoiceSelection(String voiceName, Team team, int row) {
    this.voiceName = voiceName;
    this.team = team;
    this.row = row;
  }

  public final String getVoiceName() {
    return voiceName;
  }

  public final Team getTeam() {
    return team;
  }

  public final int getRow() {
    return row;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("VoiceSelection [_voiceName=");
    builder.append(voiceName);
    builder.append(", _team=");
    builder.append(team);
    builder.append(", _row=");
    builder.append(row);
    builder.append("]");
    return builder.toString();
  }
}
