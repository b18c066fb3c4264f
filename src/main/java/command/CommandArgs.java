package command;

import java.util.ArrayList;

/**
 * The arguments of one command line, in order, program name first.
 */
public class CommandArgs extends ArrayList<String> {

    public String[] toStringArray() {
        return toArray(new String[0]);
    }
}
