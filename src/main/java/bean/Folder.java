package bean;

/** A folder the picker's folder dialog lists: its path, its name and how many items it holds. */
public interface Folder {
    String getPath();

    String getName();

    String getChildCount();
}
