package stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen output: every draw call, sound and tooltip that the stand-in host
 * is asked for becomes one printed line, kept so that a run can be read back.
 */
public final class HostLog {
    private static final List<String> LINES = new ArrayList<>();

    private HostLog() { }

    public static void print(String line) {
        LINES.add(line);
        System.out.println(line);
    }

    public static List<String> lines() {
        return List.copyOf(LINES);
    }

    public static void clear() {
        LINES.clear();
    }
}
