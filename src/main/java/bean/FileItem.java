package bean;

/** The document entry under the name the row menu uses (the fields are model.FileItem's). */
public class FileItem extends model.FileItem {
}
