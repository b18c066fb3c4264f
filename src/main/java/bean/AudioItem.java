package bean;

/** The audio entry under the name the menus, player and picker use (the fields are model.AudioFile's). */
public class AudioItem extends model.AudioFile {
}
