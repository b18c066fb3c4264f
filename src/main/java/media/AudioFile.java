package media;

import bean.AudioItem;

/** The audio entry the loaders make and the list and player show; it is every audio type the callers name. */
public class AudioFile extends AudioItem {
}
