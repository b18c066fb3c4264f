package media;

/** A media entry that has a file path. */
public interface PathProvider {
    String getPath();
}
